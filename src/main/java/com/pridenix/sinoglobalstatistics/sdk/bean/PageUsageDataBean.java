/*
 * Holds one visit to a page: its name, the name of the page entered before it, its orientation,
 * and its start and exit times in milliseconds. EnterPageTask sets the start and ExitPageTask sets
 * the exit. getData turns the fields into a JSON object whose values are all quoted strings.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

/**
 *  Purpose:   用来记录某一页面的使用情况
 */

public class PageUsageDataBean implements Data{
	
	private long pageStartTime;
	
	/**
	 * Stays 0 until ExitPageTask sets it, so a page that is still open serializes with
	 * "pageExitTime":"0".
	 */
	private long pageExitTime;
	
	private String pageName;
	
	private String lastPageName;
	
	private String orientation;
	
	/**
	 * @return orientation
	 */
	public String getOrientation() {
		return orientation;
	}

	/**
	 * @param orientation 要设置的 orientation
	 */
	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	/**
	 * @return pageStartTime
	 */
	public long getPageStartTime() {
		return pageStartTime;
	}

	/**
	 * @param pageStartTime 要设置的 pageStartTime
	 */
	public void setPageStartTime(long pageStartTime) {
		this.pageStartTime = pageStartTime;
	}

	/**
	 * @return pageExitTime
	 */
	public long getPageExitTime() {
		return pageExitTime;
	}

	/**
	 * @param pageExitTime 要设置的 pageExitTime
	 */
	public void setPageExitTime(long pageExitTime) {
		this.pageExitTime = pageExitTime;
	}

	/**
	 * @return pageName
	 */
	public String getPageName() {
		return pageName;
	}

	/**
	 * @param pageName 要设置的 pageName
	 */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * @return lastPageName
	 */
	public String getLastPageName() {
		return lastPageName;
	}

	/**
	 * @param lastPageName 要设置的 lastPageName
	 */
	public void setLastPageName(String lastPageName) {
		this.lastPageName = lastPageName;
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Data#getData()
	 */
	@Override
	public String getData() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"pageStartTime\":\"").append(pageStartTime).append("\", ");
		sb.append("\"pageExitTime\":\"").append(pageExitTime).append("\", ");
		sb.append("\"pageName\":\"").append(pageName).append("\", ");
		sb.append("\"lastPageName\":\"").append(lastPageName).append("\", ");
		sb.append("\"orientation\":\"").append(orientation).append("\"");
		sb.append("}");
		// Every occurrence of the text null is removed, not only whole values. A null pageName
		// gives "pageName":"", and a name such as "nullView" becomes "View".
		return sb.toString().replaceAll("null", "");
	}

	/**
	 * Unlike getData, nulls stay visible here, for example pageName=null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("PageUsageDataBean [");
		sb.append("pageStartTime=").append(pageStartTime).append(", ");
		sb.append("pageExitTime=").append(pageExitTime).append(", ");
		sb.append("pageName=").append(pageName).append(", ");
		sb.append("lastPageName=").append(lastPageName).append(", ");
		sb.append("orientation=").append(orientation).append("]");
		return sb.toString();
	}
	

}
