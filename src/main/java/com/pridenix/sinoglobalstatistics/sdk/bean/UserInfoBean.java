/*
 * Holds four user strings that are all given to the constructor. There are no setters, so changing
 * a value means building a new bean. Values, null included, are stored as passed.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

/**
 *  Purpose: 用户信息，由应用通过AgentAnalysis.sendUserInfo传入
 */

public class UserInfoBean {

	private String userId;

	private String userName;

	private String userTag;

	private String userExtra;

	public UserInfoBean(String userId, String userName, String userTag,
			String userExtra) {
		this.userId = userId;
		this.userName = userName;
		this.userTag = userTag;
		this.userExtra = userExtra;
	}

	/**
	 * @return userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return userTag
	 */
	public String getUserTag() {
		return userTag;
	}

	/**
	 * @return userExtra
	 */
	public String getUserExtra() {
		return userExtra;
	}

}
