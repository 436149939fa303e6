/*
 * Builds an exception record from a Throwable: its toString as the name, the current time, the
 * printed stack trace, and the app version and channel id read with the SDK manager's context.
 */
package com.pridenix.sinoglobalstatistics.sdk.service.beanservice;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.bean.AppExceptionDataBean;
import com.pridenix.sinoglobalstatistics.sdk.utils.ExceptionUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhysicsDataUtils;

public class AppExceptionDataService {

	public static AppExceptionDataBean getAppExceptionData(Throwable th){
		Context context = SdkManager.getSdkManager().getContext();
		AppExceptionDataBean exceptionDataBean = new AppExceptionDataBean();
		exceptionDataBean.setExName(th.toString());
		exceptionDataBean.setTime(System.currentTimeMillis());
		// ExceptionUtils replaces newlines and tabs, so the stored trace holds neither character.
		exceptionDataBean.setStackTrace(ExceptionUtils.getStackTraceInfo(th));
		exceptionDataBean.setAppVersion(PhysicsDataUtils.getAppVersion(context));
		exceptionDataBean.setChannelId(PhysicsDataUtils.getChannelId(context));
		return exceptionDataBean;
	}
}
