/*
 * Gathers device and app facts for uploads. injectData fills a PhysicsDataBean for terminal info,
 * replenishData completes an AppUsageDataBean, and getUnchangeable builds the identifying
 * key/value text. Each lookup that can be missing or refused falls back to an empty string rather
 * than throwing, except the location, which stays null until the GPS service has a fix. The app
 * key and channel id are read from PhySharedPreferenceUtils, so they hold what onResume stored
 * there.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.pridenix.sinoglobalstatistics.sdk.bean.AppUsageDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.PhysicsDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.ScreenSize;
import com.pridenix.sinoglobalstatistics.sdk.service.GPSInfoService;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Description : 终端物理信息工具
 * */
public class PhysicsDataUtils {

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isNetworking(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// getActiveNetworkInfo gives null when no network is active, so null is tested before
		// isConnected is called.
		return info != null && info.isConnected();
	}

	/**
	 * 应用的versionName，应用未设置时为空字符串
	 */
	public static String getAppVersion(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// An app without a versionName yields null here, which becomes an empty string.
			return version == null ? "" : version;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * onResume保存的渠道号
	 */
	public static String getChannelId(Context context) {
		return PhySharedPreferenceUtils.getString(context, PhySharedPreferenceUtils.CHANNEL_ID);
	}

	/**
	 * 终端设备型号
	 */
	public static String getTerminalDevice(Context context) {
		return Build.MODEL;
	}

	/**
	 * 补充应用使用数据中的终端信息
	 */
	public static AppUsageDataBean replenishData(Context context, AppUsageDataBean appUsageDataBean) {
		appUsageDataBean.setChannelId(getChannelId(context));
		appUsageDataBean.setAppVersion(getAppVersion(context));
		NetworkInfo info = getNetworkInfo(context);
		// Gives the type name of the active network, for example "WIFI" or "MOBILE", or an empty
		// string when none is active.
		appUsageDataBean.setNetworkingWay(info == null ? "" : info.getTypeName());
		// This is the last fix GPSInfoService recorded, or null before any fix, in which case
		// SdkUtils.transferToString later writes an empty string.
		appUsageDataBean.setLocation(GPSInfoService.getInstance(context).getLocation());
		appUsageDataBean.setPhoneNum(getPhoneNum(context));
		appUsageDataBean.setProvidersName(getTelephonyManager(context).getNetworkOperatorName());
		appUsageDataBean.setIp(getIp());
		return appUsageDataBean;
	}

	/**
	 * 填充终端物理信息
	 */
	public static void injectData(Context context, PhysicsDataBean physicsDataBean) {
		physicsDataBean.setImei(getImei(context));
		physicsDataBean.setAppKey(PhySharedPreferenceUtils.getString(context, PhySharedPreferenceUtils.APP_KEY));
		physicsDataBean.setChannelId(getChannelId(context));
		physicsDataBean.setAppVersion(getAppVersion(context));
		physicsDataBean.setLocation(GPSInfoService.getInstance(context).getLocation());
		physicsDataBean.setTerminalDevice(getTerminalDevice(context));
		physicsDataBean.setSystemVersion(Build.VERSION.RELEASE);
		// Gives the pixel size of the current display configuration, so a rotated screen reports
		// its width and height swapped.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		physicsDataBean.setScreenSize(new ScreenSize(metrics.widthPixels, metrics.heightPixels));
		physicsDataBean.setPhoneNum(getPhoneNum(context));
		physicsDataBean.setIp(getIp());
		// The record time is the current epoch milliseconds written as a decimal string.
		physicsDataBean.setRecordTime(String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * 每次上传都带的终端与应用标识，"key":"value"对，不带花括号
	 */
	public static String getUnchangeable(Context context) {
		// Gives four "key":"value" pairs joined by commas, with no braces and no trailing comma,
		// so callers can splice it into an object; for instance the third pair is the CHANNEL_ID
		// key with the stored channel. Values are inserted without JSON escaping.
		return "\"" + PhySharedPreferenceUtils.IMEI + "\":\"" + getImei(context) + "\","
				+ "\"" + PhySharedPreferenceUtils.APP_KEY + "\":\""
				+ PhySharedPreferenceUtils.getString(context, PhySharedPreferenceUtils.APP_KEY) + "\","
				+ "\"" + PhySharedPreferenceUtils.CHANNEL_ID + "\":\"" + getChannelId(context) + "\","
				+ "\"" + PhySharedPreferenceUtils.APP_VERSION + "\":\"" + getAppVersion(context) + "\"";
	}

	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Empty where the platform keeps the device id from the app.
	 */
	private static String getImei(Context context) {
		try {
			// getDeviceId throws SecurityException when the app lacks the phone-state permission;
			// that case and a null id both give an empty string.
			String imei = getTelephonyManager(context).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * Empty where the platform keeps the phone number from the app.
	 */
	private static String getPhoneNum(Context context) {
		try {
			String phone = getTelephonyManager(context).getLine1Number();
			return phone == null ? "" : phone;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * The first IPv4 address of this device that is not a loopback address.
	 */
	private static String getIp() {
		try {
			// getNetworkInterfaces may return null when there are no interfaces; Collections.list
			// then throws, and the catch below turns that into an empty string.
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					// Loopback addresses and IPv6 addresses are skipped. The first match in
					// enumeration order wins, so on a device with both Wi-Fi and mobile addresses
					// the result depends on the order of the interfaces.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// The failure is only logged, and control falls through to the empty-string return.
			SALogUtils.w("--------------no ip address !----------------", e);
		}
		return "";
	}
}
