package com.pridenix.sinoglobalstatistics.sdk.utils;

/**
 * 字符串工具
 */
public class TextUtils {

	/**
	 * True for null, an empty string or a string of blanks.
	 */
	public static boolean stringIsNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean stringIsNotNull(String str) {
		return !stringIsNull(str);
	}
}
