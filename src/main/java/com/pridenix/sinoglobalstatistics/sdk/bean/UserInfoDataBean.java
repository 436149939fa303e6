package com.pridenix.sinoglobalstatistics.sdk.bean;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhySharedPreferenceUtils;

/**
 *  Purpose: 用户基本信息Bean
 */

public class UserInfoDataBean implements Data {

	private long time;
	private String appKey;
	private UserInfoBean userInfo;

	/**
	 * Leaves userInfo null. Set it before calling getData, which dereferences it.
	 */
	public UserInfoDataBean() {
	}

	public UserInfoDataBean(UserInfoBean userInfoBean) {
		this.userInfo = userInfoBean;
		// The time is fixed at construction. It is exposed as sendTime but serialized under the
		// key time.
		this.time = System.currentTimeMillis();
		// The appKey is read from shared preferences under APP_KEY, using the context held by
		// SdkManager.
		this.appKey = PhySharedPreferenceUtils.getString(SdkManager.getSdkManager().getContext(),
				PhySharedPreferenceUtils.APP_KEY);
	}

	/**
	 * @return sendTime
	 */
	public long getSendTime() {
		return time;
	}

	/**
	 * @param sendTime
	 *            要设置的 sendTime
	 */
	public void setSendTime(long sendTime) {
		time = sendTime;
	}

	/**
	 * @return userInfo
	 */
	public UserInfoBean getUserInfo() {
		return userInfo;
	}

	/**
	 * @param userInfo
	 *            要设置的 userInfo
	 */
	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * @return appKey
	 */
	public String getAppKey() {
		return appKey;
	}

	/**
	 * @param appKey
	 *            要设置的 appKey
	 */
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Data#getData()
	 */
	@Override
	public String getData() {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"time\":\"").append(time).append("\",");
		sb.append("\"appKey\":\"").append(appKey).append("\",");
		sb.append("\"userId\":\"").append(userInfo.getUserId()).append("\",");
		sb.append("\"userName\":\"").append(userInfo.getUserName()).append("\",");
		sb.append("\"userTag\":\"").append(userInfo.getUserTag()).append("\",");
		sb.append("\"userExtra\":\"").append(userInfo.getUserExtra()).append("\"}");
		// Null values, including unset user fields, become empty strings.
		return sb.toString().replaceAll("null", "");
	}

}
