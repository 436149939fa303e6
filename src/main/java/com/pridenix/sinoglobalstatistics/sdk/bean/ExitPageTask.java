/*
 * Closes the open activity or fragment page record. prepareTask takes the record from the matching
 * session slot, and excuteTask stamps it with the exit time captured at construction. postTask
 * adds the record to the session data, sets the close time, marks the session closed and empties
 * the slot, which lets a later EnterPageTask open that slot again.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.exception.PageNotFoundException;
import com.pridenix.sinoglobalstatistics.sdk.utils.SdkUtils;

/**
 *  Purpose:   退出某一页面的task
 */

public class ExitPageTask extends Task{
	
	private boolean isActivity = true;
	private PageUsageDataBean currentPage;
	private long exitTime ;
	/**
	 * Set only by the fragment constructor. For an activity, the not-found message uses the
	 * context's page name instead.
	 */
	private String currentPageName;

	/**
	 * @param context
	 */
	public ExitPageTask(Context context) {
		super(context);
		isActivity = true;
		exitTime = System.currentTimeMillis();
	}
	
	public ExitPageTask(Context context,String fragmentPageName) {
		super(context);
		exitTime = System.currentTimeMillis();
		isActivity = false;
		currentPageName = fragmentPageName;
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#postTask()
	 */
	@Override
	protected void postTask() {
		session.addData(currentPage);
		session.closeTime = exitTime;
		session.open = false;
		if(isActivity){
			session.setCurrentPage(null);
		}else{
			session.setCurrentFragment(null);
		}
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#excuteTask()
	 */
	@Override
	protected void excuteTask() {
		currentPage.setPageExitTime(exitTime);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#prepareTask()
	 */
	@Override
	protected void prepareTask() {
		if (isActivity) {
			currentPage = session.getCurrentPage();
			// With no open page there is nothing to close, and the throw leaves the session
			// unchanged.
			if (currentPage == null) {
				throw new PageNotFoundException(SdkUtils.getPageName(context));
			}
		}else{
			currentPage = session.getCurrentFragment();
			if(currentPage == null){
				throw new PageNotFoundException(currentPageName);
			}
		}
	}

}
