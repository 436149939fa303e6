/*
 * Holds the state of one statistics session: start time, open flag and close time, the current
 * page and fragment records, app usage, and the lists of collected page and event data. The page
 * data, event data and attributes are static fields, so every SdkSession shares them. Each new
 * instance's constructor replaces them with empty collections, discarding what the previous
 * session held. SdkManager creates the session, and its data is read and filled through these
 * accessors.
 */
package com.pridenix.sinoglobalstatistics.sdk;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.bean.AppUsageDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.Data;
import com.pridenix.sinoglobalstatistics.sdk.bean.EventDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.PageUsageDataBean;
import com.pridenix.sinoglobalstatistics.sdk.utils.SALogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 此类持有本次会话的session对象。
 * 
 */
public class SdkSession {
	/**
	 * 当此标识为true时，表示棉被APP尚在运行之中；否则，表示APP已经退出。
	 */
	public volatile boolean open;
	/**
	 * APP未关闭时，此数值为0；否则，为关闭APP时的时间值（毫秒）。
	 */
	public volatile long closeTime;
	/**
	 * 当前APP打开时的值（毫秒）
	 */
	public long appStartTime;
	/**
	 * 当前底层持有的Appcontext
	 */
	private Context context;

	/**
	 * 用来临时保存此session中，统计事件的对象 用户数据，里面存储了一次session中，包含的所有页面的访问情况
	 */
	private static ArrayList<Data> stastisticsData;

	/**
	 * 用来临时保存此session中，统计事件的对象 事件数据，里面存储了一次session中，包含的所有事件的访问情况
	 */
	private static ArrayList<Data> eventData;

	/**
	 * Static like the data lists; getAttributes is static too and returns the live map, so changes
	 * made through it show in setAttribute and getAttribute.
	 */
	private static Map<String, Object> attributes;

	private PageUsageDataBean currentPage;
	private PageUsageDataBean currentFragment;

	private String lastPageName;
	private AppUsageDataBean appUsage;

	/**
	 * Default timeout of 30000 ms, that is 30 seconds; being an instance field, it starts at this
	 * value again whenever a new session is built.
	 */
	private long sessionLastTime = 30000L;

	public static Map<String, Object> getAttributes() {
		return attributes;
	}

	public PageUsageDataBean getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(PageUsageDataBean currentFragment) {
		this.currentFragment = currentFragment;
	}

	/**
	 * An instance setter that writes the static field, so it replaces the map for every session;
	 * passing null makes later setAttribute and getAttribute calls throw NullPointerException.
	 */
	public void setAttributes(Map<String, Object> attributes) {
		SdkSession.attributes = attributes;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public long getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(long closeTime) {
		this.closeTime = closeTime;
	}

	public long getAppStartTime() {
		return appStartTime;
	}

	public void setAppStartTime(long appStartTime) {
		this.appStartTime = appStartTime;
	}

	public PageUsageDataBean getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(PageUsageDataBean currentPage) {
		this.currentPage = currentPage;
	}

	public String getLastPageName() {
		return lastPageName;
	}

	public void setLastPageName(String lastPageName) {
		this.lastPageName = lastPageName;
	}

	public AppUsageDataBean getAppUsage() {
		return appUsage;
	}

	public void setAppUsage(AppUsageDataBean appUsage) {
		this.appUsage = appUsage;
	}

	public void setStastisticsData(ArrayList<Data> stastisticsData) {
		SdkSession.stastisticsData = stastisticsData;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 构建一个session，并且持有context引用
	 * 
	 * @param context
	 */
	public SdkSession(Context context) {
		// Epoch milliseconds at construction, so a rebuilt session starts its own clock.
		this.appStartTime = new Date().getTime();
		// Reassigning these statics empties the shared collections for all instances, including
		// any older session object still referenced.
		attributes = new HashMap<String, Object>();
		stastisticsData = new ArrayList<Data>();
		eventData = new ArrayList<Data>();
		this.context = context;
		// A new session starts with open false; closeTime 0 matches the field rule that 0 means
		// the app has not closed.
		this.open = false;
		this.closeTime = 0;
		// 日志记录
		SALogUtils.d("---------------creating new session !----------------");
	}

	/**
	 * 获取页面统计数据集合
	 * 
	 * @return
	 */
	public ArrayList<Data> getStastisticsData() {
		// Returns the live list, not a copy, so entries added through addData appear here.
		return stastisticsData;
	}

	/**
	 * 添加一个数据到集合
	 * 
	 * @param data
	 */
	public void addData(Data data) {
		stastisticsData.add(data);
	}

	/**
	 * 设置属性
	 * 
	 * @param key
	 * @param value
	 */
	public void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	/**
	 * 移除属性
	 * 
	 * @param key
	 */
	public void removeAttribute(String key) {
		attributes.remove(key);
	}

	/**
	 * 获取属性
	 * 
	 * @param key
	 * @return
	 */
	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	/**
	 * 获取context
	 * 
	 * @return
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * 获取当前SDk的超时时长
	 * 
	 * @return
	 */
	public long getSessionLastTime() {
		return sessionLastTime;
	}

	/**
	 * 设置SDK的停止运作时长。
	 * 
	 * @param sessionLastTime
	 */
	public void setSessionLastTime(long sessionLastTime) {
		this.sessionLastTime = sessionLastTime;
	}

	public ArrayList<Data> getEventData() {
		return eventData;
	}

	public void setEventData(ArrayList<Data> eventData) {
		SdkSession.eventData = eventData;
	}

	/**
	 * Event records go to the separate eventData list, while addData puts records in
	 * stastisticsData.
	 */
	public void addEvent(EventDataBean event) {
		eventData.add(event);
	}
}
