package com.pridenix.sinoglobalstatistics.sdk.bean;

/**
 *  Purpose: 用来记录某一事件的发生情况
 */

public class EventDataBean implements Data{

	private String eventId;

	/**
	 * Taken when the bean is made, that is when the click or begin task is created.
	 */
	private long startTime;

	/**
	 * Stays 0 for a click; EventEndTask sets it for a timed event.
	 */
	private long endTime;

	public EventDataBean(String eventId) {
		this.eventId = eventId;
		this.startTime = System.currentTimeMillis();
	}

	/**
	 * @return eventId
	 */
	public String getEventId() {
		return eventId;
	}

	/**
	 * @param endTime 要设置的 endTime
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Data#getData()
	 */
	@Override
	public String getData() {
		// A complete JSON object with its own braces, every value a quoted string.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"eventId\":\"").append(eventId).append("\", ");
		sb.append("\"startTime\":\"").append(startTime).append("\", ");
		sb.append("\"endTime\":\"").append(endTime).append("\"");
		sb.append("}");
		return sb.toString().replaceAll("null", "");
	}

}
