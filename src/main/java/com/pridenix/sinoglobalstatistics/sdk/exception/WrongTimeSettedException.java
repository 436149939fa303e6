package com.pridenix.sinoglobalstatistics.sdk.exception;

/**
 * @ClassName: WrongTimeSettedException
 * @Description: session时长设置错误的异常类
 */
public class WrongTimeSettedException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked; thrown by SdkManager.setSessionLastMillis outside 5 s to 1 h.
	 */
	public WrongTimeSettedException() {
		super("The session last millis is wrong, "
				+ "please ensure it is between 5000 (5 seconds) and 3600000 (1 hour) !");
	}

}
