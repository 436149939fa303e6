/*
 * Unchecked exception for a page that was not ended. Its message names the page and points to the
 * AgentService.onPause or onPageEnd call expected on pause.
 */
package com.pridenix.sinoglobalstatistics.sdk.exception;

/**
 * @ClassName: PageNotEndException
 * @Description: activty或fragment为走生命周期结束时的异常类，主要用于SDK内部
 */
public class PageNotEndException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	public PageNotEndException(String pageName) {
		super("The activity or fragment named "+pageName+"is not end, "
				+ "please ensure your have registed " +
				"AgentService.onPause(this) or AgentService.onPageEnd(pageName) when this activity or fragment onPause !");
	}

	
	
}
