/*
 * Creates an empty physics bean and has PhysicsDataUtils.injectData fill it from the context;
 * sendPhyData posts the result.
 */
package com.pridenix.sinoglobalstatistics.sdk.service.beanservice;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.bean.PhysicsDataBean;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhysicsDataUtils;

/**
 * Description  :  生成终端物理信息数据
 * */
public class PhysicsDataService {

	public static PhysicsDataBean getPhysicsData(Context context){
		PhysicsDataBean physicsDataBean = new PhysicsDataBean();
		PhysicsDataUtils.injectData(context,physicsDataBean);
		return physicsDataBean;
	}
}
