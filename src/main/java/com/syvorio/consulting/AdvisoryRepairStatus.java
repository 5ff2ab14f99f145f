/*
 * Integer codes for an advisory's handling state. The fragments send one as the rstatus query
 * filter and switch on it to label list rows.
 */
package com.syvorio.consulting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 咨询单状态
 */
public class AdvisoryRepairStatus {

	/**
	 * 待处理
	 */
	public static final int UNHANDLE = 1;
	
	/**
	 * 已处理
	 */
	public final static int HANDLED = 2;

	/**
	 * 已回访
	 */
	public final static int BACKVISITED = 3;

	/**
	 * 已退单
	 */
	public final static int RETURN = 4;


	/***
	 * 已转派
	 */
	public final static int USER_TRANS = 5;
	
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {
	}
}
