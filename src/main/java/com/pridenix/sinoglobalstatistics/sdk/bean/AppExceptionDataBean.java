package com.pridenix.sinoglobalstatistics.sdk.bean;

import org.json.JSONObject;

/**
 *  Purpose: 用来记录程序崩溃时的异常
 */

public class AppExceptionDataBean implements Data{

	private String exName;

	private long time;

	/**
	 * One line, as ExceptionUtils.getStackTraceInfo gives it.
	 */
	private String stackTrace;

	private String appVersion;

	private String channelId;

	/**
	 * @param exName 要设置的 exName
	 */
	public void setExName(String exName) {
		this.exName = exName;
	}

	/**
	 * @param time 要设置的 time
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * @param stackTrace 要设置的 stackTrace
	 */
	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	/**
	 * @param appVersion 要设置的 appVersion
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * @param channelId 要设置的 channelId
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Data#getData()
	 */
	@Override
	public String getData() {
		// A closed JSON object: FileBaseUtils.writeExcToFile adds only the separating comma.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"time\":\"").append(time).append("\", ");
		sb.append("\"appVersion\":\"").append(appVersion).append("\", ");
		sb.append("\"channelId\":\"").append(channelId).append("\", ");
		// The name and trace hold the exception's message, whatever it says: they are quoted as
		// JSON strings after the null values have become empty strings.
		return sb.toString().replace("\"null\"", "\"\"") + "\"exName\":" + JSONObject.quote(exName)
				+ ", \"stackTrace\":" + JSONObject.quote(stackTrace) + "}";
	}

}
