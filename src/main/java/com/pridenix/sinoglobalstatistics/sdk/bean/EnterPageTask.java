/*
 * Opens the record for an activity or fragment page in the shared session. The enter time and page
 * name are captured when the task is built. prepareTask reads the session's app usage, the open
 * page in the matching slot and the last page name. excuteTask refuses to start while that slot is
 * still open, then builds the new page record linked to the previous name. postTask writes
 * everything back and marks the session open.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.exception.PageNotEndException;
import com.pridenix.sinoglobalstatistics.sdk.service.beanservice.AppUsageDataService;
import com.pridenix.sinoglobalstatistics.sdk.service.beanservice.PageUsageDataService;
import com.pridenix.sinoglobalstatistics.sdk.utils.SdkUtils;

public class EnterPageTask extends Task{
	private boolean isActivity = true;
	private AppUsageDataBean appUsage;
	private PageUsageDataBean currentPage;
	private String lastPageName;
	/**
	 * Taken at construction, so the page start is when the task was created, not when it ran on
	 * the executor.
	 */
	private long enterTime;
	private String currentPageName;
	
	/**
	 * @param context
	 */
	public EnterPageTask(Context context) {
		super(context);
		enterTime = System.currentTimeMillis();
		currentPageName = SdkUtils.getPageName(context);
		isActivity = true;
	}
	
	/**
	 * @param context
	 */
	public EnterPageTask(Context context,String fragemntPageName) {
		super(context);
		enterTime = System.currentTimeMillis();
		currentPageName = fragemntPageName;
		isActivity = false;
	}
	
	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#postTask()
	 */
	@Override
	protected void postTask() {
		session.setAppUsage(appUsage);
		if(isActivity){
			session.setCurrentPage(currentPage);
		}else{
			session.setCurrentFragment(currentPage);
		}
		session.setLastPageName(lastPageName);
		session.setOpen(true);
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#excuteTask()
	 */
	@Override
	protected void excuteTask() {
		// A page still in this slot means no ExitPageTask has cleared it. The throw skips
		// postTask, so the session is left unchanged.
		if (currentPage != null) {
			throw new  PageNotEndException(currentPage.getPageName());
		}
		appUsage = AppUsageDataService.updateAppUsageData(context , appUsage);
		currentPage = PageUsageDataService.getPageUsageData(context , lastPageName , currentPageName);
		currentPage.setPageStartTime(enterTime);
		lastPageName = currentPageName;
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#prepareTask()
	 */
	@Override
	protected void prepareTask() {
		appUsage = session.getAppUsage();
		if(isActivity){
			currentPage = session.getCurrentPage();
		}else{
			currentPage = session.getCurrentFragment();
		}
		lastPageName = session.getLastPageName();
	}

}
