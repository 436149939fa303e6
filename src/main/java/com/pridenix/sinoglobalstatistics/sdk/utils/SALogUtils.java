package com.pridenix.sinoglobalstatistics.sdk.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class SALogUtils {
	/**
	 * Every method logs under this one tag.
	 */
	private static final String KEY = "--Analysis--";

	/**
	 * Switched at run time by SdkManager.setDebugModle; while it is false every Log call below is
	 * skipped.
	 */
	public static boolean FLAG = true;
	/**
	 * 普通信息
	 * @param someThing
	 */
	public static void i(Object someThing){
		if(FLAG){
			// someThing must not be null, since toString is called on it.
			Log.i(KEY, someThing.toString());
		}
	}
	/**
	 * 错误信息
	 * @param someThing
	 */
	public static void e(Object someThing){
		if(FLAG){
			Log.e(KEY, someThing.toString());
		}
	}
	/**
	 * 调式信息
	 * @param someThing
	 */
	public static void d(Object someThing){
		if(FLAG){
			Log.d(KEY, someThing.toString());
		}
	}
	/**
	 * 警告信息
	 * @param someThing
	 */
	public static void w(Object someThing){
		if(FLAG){
			Log.w(KEY, someThing.toString());
		}
	}
	
	/**
	 * 警告信息
	 * @param someThing
	 */
	public static void w(Object someThing,Throwable th){
		if(FLAG){
			Log.w(KEY, someThing.toString(),th);
		}
	}
}
