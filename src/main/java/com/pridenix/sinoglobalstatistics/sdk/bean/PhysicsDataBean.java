package com.pridenix.sinoglobalstatistics.sdk.bean;

import android.location.Location;

import com.pridenix.sinoglobalstatistics.sdk.utils.SdkUtils;

/**
 *  Purpose:  记录物理信息的bean
 */

public class PhysicsDataBean implements Data{

	/**
	 * 终端设备id
	 */
	private String imei;

	/**
	 * 应用程序id
	 */
	private String appKey;

	/**
	 * 渠道id
	 */
	private String channelId;

	/**
	 * 版本号
	 */
	private String appVersion;

	/**
	 * 地理位置
	 */
	private Location location;

	/**
	 * 终端设备
	 */
	private String terminalDevice;

	/**
	 * 设备系统
	 */
	private String systemVersion;

	/**
	 * 屏幕尺寸高宽
	 */
	private ScreenSize screenSize;
	
	/**
	 * 手机号
	 */
	private String phoneNum;
	
	/**
	 * 记录产生时间
	 */
	private String recordTime;
	
	/**
	 * Serialized second in getData, right after imei.
	 */
	private String ip;
	
	

	/**
	 * @return phoneNum
	 */
	public String getPhoneNum() {
		return phoneNum;
	}


	/**
	 * @return recordTime
	 */
	public String getRecordTime() {
		return recordTime;
	}


	/**
	 * @param recordTime 要设置的 recordTime
	 */
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}


	/**
	 * @param phoneNum 要设置的 phoneNum
	 */
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}


	/**
	 * @return imei
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * @param imei 要设置的 imei
	 */
	public void setImei(String imei) {
		this.imei = imei;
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
	 * @return appKey
	 */
	public String getAppKey() {
		return appKey;
	}

	/**
	 * @param appKey 要设置的 appKey
	 */
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * @return terminalDevice
	 */
	public String getTerminalDevice() {
		return terminalDevice;
	}

	/**
	 * @param terminalDevice 要设置的 terminalDevice
	 */
	public void setTerminalDevice(String terminalDevice) {
		this.terminalDevice = terminalDevice;
	}

	/**
	 * @return location
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * @param location 要设置的 location
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * @return systemVersion
	 */
	public String getSystemVersion() {
		return systemVersion;
	}

	/**
	 * @param systemVersion 要设置的 systemVersion
	 */
	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	/**
	 * @return screenSize
	 */
	public ScreenSize getScreenSize() {
		return screenSize;
	}

	/**
	 * @param screenSize 要设置的 screenSize
	 */
	public void setScreenSize(ScreenSize screenSize) {
		this.screenSize = screenSize;
	}

	/**
	 * ip
	 * @return
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * 设置ip
	 * @param ip
	 */
	public void setIp(String ip){
		this.ip = ip;
	}
	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Data#getData()
	 */
	@Override
	public String getData() {
		StringBuilder sb = new StringBuilder();
		// Unlike AppUsageDataBean, this writes a complete JSON object with its own braces. Every
		// value is a quoted string. Location goes through SdkUtils.transferToString and screenSize
		// through its own toString.
		sb.append("{\"imei\":\"").append(imei).append("\",");
		sb.append("\"ip\":\"").append(ip).append("\", ");
		sb.append("\"phoneNum\":\"").append(phoneNum).append("\",");
		sb.append("\"appKey\":\"").append(appKey).append("\", ");
		sb.append("\"channelId\":\"").append(channelId).append("\", ");
		sb.append("\"appVersion\":\"").append(appVersion).append("\", ");
		sb.append("\"location\":\"").append(SdkUtils.transferToString(location)).append("\", ");
		sb.append("\"terminalDevice\":\"").append(terminalDevice).append("\", ");
		sb.append("\"systemVersion\":\"").append(systemVersion).append("\", ");
		sb.append("\"screenSize\":\"").append(screenSize).append("\", ");
		sb.append("\"recordTime\":\"").append(recordTime).append("\"");
		sb.append("}");
		// A value written as "null" becomes "", so null fields become "" and other text keeps its
		// letters. This includes a null screenSize, which is appended as null before the replacement.
		return sb.toString().replace("\"null\"", "\"\"");
	}

	@Override
	public String toString() {
		// Lists fewer fields than getData: phoneNum, ip and recordTime are left out.
		StringBuilder sb = new StringBuilder();
		sb.append("PhysicsDataBean [imei=").append(imei).append(", ");
		sb.append("appKey=").append(appKey).append(", ");
		sb.append("channelId=").append(channelId).append(", ");
		sb.append("appVersion=").append(appVersion).append(", ");
		// A location that was never set, as without the location permission, prints as ().
		sb.append("location=(").append(SdkUtils.transferToString(location)).append("), ");
		sb.append("terminalDevice=").append(terminalDevice).append(", ");
		sb.append("systemVersion=").append(systemVersion).append(", ");
		sb.append("screenSize=").append(screenSize).append("]");
		return sb.toString();
	}

}
