package com.pridenix.sinoglobalstatistics.sdk.exception;

/**
 * @ClassName: NoDataException
 * @Description: 没有数据的异常类，主要用于SDK内部。Checked; MyAsyncTask catches it and cancels the
 *               task.
 */
public class NoDataException extends Exception{

	private static final long serialVersionUID = 1L;

}
