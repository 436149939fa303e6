package com.pridenix.sinoglobalstatistics.sdk.exception;

/**
 * @ClassName: SdkManagerNotInitialException
 * @Description: SdkManager未初始化的异常类
 */
public class SdkManagerNotInitialException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked; thrown by every AgentAnalysis entry point called before the first onResume.
	 */
	public SdkManagerNotInitialException() {
		super("The SdkManager is not initialized, "
				+ "please ensure your have registed AgentAnalysis.onResume(this) before !");
	}

}
