/*
 * Turns a Throwable into text for exception records: either its whole printed stack trace or the
 * class of its top frame.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ExceptionUtils {

	/**
	 * 将异常的堆栈打印成String
	 * 
	 * @param ex
	 *            异常
	 * @return 异常字符串
	 */
	public static String getStackTraceInfo(Throwable ex) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		ex.printStackTrace(ps);
		// Newlines become & and tabs become #, so "at A\n\tat B" reads "at A&#at B".
		String msg = baos.toString().replaceAll("\n", "&").replace("\t", "#");
		ps.close();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msg;
	}

	public static String getExceptionClassName(Throwable th) {
		// Needs at least one frame; an empty stack trace throws ArrayIndexOutOfBoundsException.
		return th.getStackTrace()[0].getClassName();
	}
}
