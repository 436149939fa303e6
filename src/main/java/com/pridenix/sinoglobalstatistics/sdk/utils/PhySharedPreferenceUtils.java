/*
 * Reads and writes single typed values in one private SharedPreferences file named
 * physics_information. Each save opens the file, puts one key and commits synchronously, and each
 * get returns a fixed default when the key is absent. The key constants name the stored entries,
 * of which IS_REUSE is the one SdkService uses to record that physics info reached the server.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class  PhySharedPreferenceUtils {
	
	/**
	 * Every method opens this same file, so all keys share one namespace.
	 */
	public static final String SHARED_PREFERENCE_NAME = "physics_information";
	
	public static final String IMEI = "imei";
	public static final String APP_KEY = "appKey";
	public static final String TERMINAL_DEVICE = "terminalDevice";
	public static final String SCREEN_SIZE = "screenSize";
	public static final String SYSTEM_VERSION = "systemVersion";
	public static final String LOCATION = "location";
	/**
	 * Set true by SdkService.sendPhyData after the server accepts physics info; needSend reads it.
	 */
	public static final String IS_REUSE = "is_reuse";
	public static final String IP = "ip";
	public static final String APP_VERSION = "app_version";
	public static final String PHONE = "phone";
	public static final String CHANNEL_ID = "channel_id";
	public static final String RECORD_TIME = "record_time";
	
	/**
	 * 存储Int类型
	 */
	public static void saveInt(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		// commit writes to disk before returning, so the next read sees the value.
		editor.commit();
	}
	/**
	 * 获取Int
	 */
	public static int getInt(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		// Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
		return settings.getInt(key, 0);
	}
	/**
	 * 存储Long类型
	 */
	public static void saveLong(Context context, String key, long value) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	/**
	 * 获取Long
	 */
	public static long getLong(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		// Returns 0 when the key is absent, as getInt does.
		return settings.getLong(key, 0L);
	}

	/**
	 * 存储Boolean类型
	 */
	public static void saveBoolean(Context context, String key, boolean value) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	/**
	 * 获取Boolean
	 */
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		// Returns false when absent, so before any accepted physics upload needSend sees the flag
		// as unset.
		return settings.getBoolean(key, false);
	}
	/**
	 * 存储String
	 */
	public static void saveString(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * 获取String
	 */
	public static String getString(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		// Returns an empty string, not null, when the key is absent.
		return settings.getString(key, "");
	}
	/**
	 * 删除String
	 */
	public static void removeString(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(key);
		editor.commit();
	}

}
