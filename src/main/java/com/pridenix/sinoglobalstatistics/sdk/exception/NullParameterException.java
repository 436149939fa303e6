package com.pridenix.sinoglobalstatistics.sdk.exception;

/**
 * @ClassName: NullParameterException
 * @Description: 传入参数为空的异常类
 */
public class NullParameterException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked; thrown by AgentAnalysis when a context is null or a page or event name is empty.
	 */
	public NullParameterException() {
		super("The parameter passed in is null or empty, "
				+ "please ensure you pass the current activity and a page or event name !");
	}

}
