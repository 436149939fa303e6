/*
 * Builds a page usage record from the previous page name, the current page name and the screen
 * orientation read from the context at call time.
 */
package com.pridenix.sinoglobalstatistics.sdk.service.beanservice;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.bean.PageUsageDataBean;
import com.pridenix.sinoglobalstatistics.sdk.utils.SdkUtils;

public class PageUsageDataService {

	public static PageUsageDataBean getPageUsageData(Context context,String lastPageName,String pageName){
		PageUsageDataBean pageUsageDataBean = new PageUsageDataBean();
		pageUsageDataBean.setLastPageName(lastPageName);
		pageUsageDataBean.setPageName(pageName);
		pageUsageDataBean.setOrientation(SdkUtils.getOrientation(context));
		return pageUsageDataBean;
	}
}
