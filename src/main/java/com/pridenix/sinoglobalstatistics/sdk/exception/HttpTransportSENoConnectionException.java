package com.pridenix.sinoglobalstatistics.sdk.exception;

/**
 * @ClassName: HttpTransportSENoConnectionException
 * @Description: 网络无连接的异常类，主要用于SDK内部。Checked; MyAsyncTask catches it and cancels
 *               the task.
 */
public class HttpTransportSENoConnectionException extends Exception{

	private static final long serialVersionUID = 1L;

}
