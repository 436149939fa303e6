/*
 * Unchecked exception for a page that cannot be found. Its message names the page and points to
 * the AgentService.onResume or onPageStart call expected on resume.
 */
package com.pridenix.sinoglobalstatistics.sdk.exception;

/**
 * @ClassName: PageNotFoundException
 * @Description: activty或fragment没有找到的异常类，主要用于SDK内部
 */
public class PageNotFoundException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	public PageNotFoundException(String pageName) {
		super("The activity or fragment named "+pageName+"is not found, "
				+ "please ensure your have registed " +
				"AgentService.onResume(this) or AgentService.onPageStart(pageName) when this activity or fragment onResume !");
	}

	
	
}
