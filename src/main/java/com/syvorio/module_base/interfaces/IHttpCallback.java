/*
 * Reports a call's outcome: a parsed ResultBean with its raw response text, or the Throwable.
 */
package com.syvorio.module_base.interfaces;

import com.syvorio.module_base.entity.ResultBean;

public interface IHttpCallback {

    void success(ResultBean resultBean, String response);

    void failure(Throwable throwable);
}
