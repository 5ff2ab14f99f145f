/*
 * Runtime annotation for methods whose value is Str ("str", the default) or Bean ("bean").
 */
package com.syvorio.base.library.retrofit.converter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 返回格式
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ResponseFormat {
    String Str = "str";
    String Bean = "bean";
    String value() default ResponseFormat.Str;
}
