/*
 * Creates, updates and closes a session's app usage record. getAppUsageData starts it at the
 * current time with zero pages and lets PhysicsDataUtils.replenishData complete it,
 * updateAppUsageData counts one more page on the same object, and finishAppUsageData sets the exit
 * time.
 */
package com.pridenix.sinoglobalstatistics.sdk.service.beanservice;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.SdkSession;
import com.pridenix.sinoglobalstatistics.sdk.bean.AppUsageDataBean;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhysicsDataUtils;

public class AppUsageDataService {

	public static AppUsageDataBean getAppUsageData(Context context){
		AppUsageDataBean appUsageDataBean = new AppUsageDataBean();
		appUsageDataBean.setAppStartTime(System.currentTimeMillis());
		appUsageDataBean.setPageCount(0);
		return PhysicsDataUtils.replenishData(context,appUsageDataBean);
	}
	public static AppUsageDataBean updateAppUsageData(Context context,AppUsageDataBean appUsageDataBean){
		appUsageDataBean.setPageCount(appUsageDataBean.getPageCount() + 1);
		
		return appUsageDataBean;
	}
	public static AppUsageDataBean finishAppUsageData(Context context,AppUsageDataBean appUsageDataBean){
		SdkSession session = SdkManager.getSdkManager().getSession();
		// A closeTime of 0 means none was recorded, so the current time is used; any other value,
		// such as 1700, becomes the exit time as is.
		if(session.closeTime == 0){
			appUsageDataBean.setAppExitTime(System.currentTimeMillis());
		}else{
			appUsageDataBean.setAppExitTime(session.closeTime);
		}
		return appUsageDataBean;
	}
}
