package com.pridenix.sinoglobalstatistics.sdk.bean;

import android.location.Location;

import com.pridenix.sinoglobalstatistics.sdk.utils.SdkUtils;

/**
 *  Purpose: 用来记录程序的使用情况
 */

public class AppUsageDataBean implements Data{

	private String channelId;
	
	private String appVersion;
	
	private String networkingWay;
	
	private Location location;
	
	private String phoneNum;
	
	private String providersName;
	
	private String ip;
	
	private long appStartTime;
	
	private long appExitTime;
	
	/**
	 * Starts at 0 and changes only through setPageCount.
	 */
	private int pageCount = 0;
	
	/**
	 * @return appStartTime
	 */
	public long getAppStartTime() {
		return appStartTime;
	}

	/**
	 * @param appStartTime 要设置的 appStartTime
	 */
	public void setAppStartTime(long appStartTime) {
		this.appStartTime = appStartTime;
	}

	/**
	 * @return appExitTime
	 */
	public long getAppExitTime() {
		return appExitTime;
	}

	/**
	 * @param appEndTime 要设置的 appExitTime
	 */
	public void setAppExitTime(long appEndTime) {
		this.appExitTime = appEndTime;
	}

	/**
	 * @return phoneNum
	 */
	public String getPhoneNum() {
		return phoneNum;
	}

	/**
	 * @param phoneNum 要设置的 phoneNum
	 */
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	/**
	 * @return providersName
	 */
	public String getProvidersName() {
		return providersName;
	}

	/**
	 * @param providersName 要设置的 providersName
	 */
	public void setProvidersName(String providersName) {
		this.providersName = providersName;
	}

	/**
	 * @return ip
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @param ip 要设置的 ip
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @return pageCount
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * @param pageCount 要设置的 pageCount
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * @return channelId
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * @param channelId 要设置的 channelId
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * @return appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * @param appVersion 要设置的 appVersion
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * @param networkingWay
	 * 要设置的 networkingWay
	 */
	public void setNetworkingWay(String networkingWay) {
		this.networkingWay = networkingWay;
	}

	/**
	 * @return networkingWay
	 * 要获取的 networkingWay
	 */
	public String getNetworkingWay() {
		return networkingWay;
	}


	/**
	 * @param location
	 * 要设置的 location
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * @return location
	 * 要获取的 location
	 */
	public Location getLocation() {
		return location;
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Data#getData()
	 */
	@Override
	public String getData() {
		StringBuilder sb = new StringBuilder();
		// Builds a named fragment, "appUsageData": {...}, with no outer braces, so the caller has
		// to put it inside an enclosing JSON object. Every value is written as a quoted string,
		// the numbers included.
		sb.append("\"appUsageData\": { \"channelId\":\"").append(channelId).append("\", ");
		sb.append("\"appVersion\":\"").append(appVersion).append("\", ");
		sb.append("\"networkingWay\":\"").append(networkingWay).append("\", ");
		// Location goes through SdkUtils.transferToString here, while toString below appends the
		// Location object directly.
		sb.append("\"location\":\"").append(SdkUtils.transferToString(location)).append("\", ");
		sb.append("\"phoneNum\":\"").append(phoneNum).append("\", ");
		sb.append("\"providersName\":\"").append(providersName).append("\", ");
		sb.append("\"ip\":\"").append(ip).append("\", ");
		sb.append("\"appStartTime\":\"").append(appStartTime).append("\", ");
		sb.append("\"appExitTime\":\"").append(appExitTime).append("\",");
		// The key is pageNum even though the field is pageCount. Keep this key if the field is
		// renamed.
		sb.append("\"pageNum\":\"").append(pageCount).append("\"");
		sb.append("}");
		// A value written as "null" becomes "", so a null field comes out as "" while text such as
		// "nullable" keeps its letters. Times that were never set still print as 0, for example
		// "appExitTime":"0".
		return sb.toString().replace("\"null\"", "\"\"");//如果有null值，则替换为空字符串
	}

	/**
	 * Meant for reading only. Here a null prints as the word null, unlike in getData.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("AppUsageDataBean [ ");
		sb.append("channelId=").append(channelId).append(", ");
		sb.append("appVersion=").append(appVersion).append(", ");
		sb.append("networkingWay=").append(networkingWay).append(", ");
		sb.append("location=").append(location).append(", ");
		sb.append("phoneNum=").append(phoneNum).append(", ");
		sb.append("providersName=").append(providersName).append(", ");
		sb.append("ip=").append(ip).append(", ");
		sb.append("appStartTime=").append(appStartTime).append(", ");
		sb.append("appExitTime=").append(appExitTime).append(", ");
		sb.append("pageNum=").append(pageCount).append("]");
		return sb.toString();
	}
	
}
