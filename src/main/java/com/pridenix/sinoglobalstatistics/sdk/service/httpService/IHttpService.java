/*
 * Declares the server calls the SDK makes: user info, physics info, a raw string to a named
 * endpoint, and the location lookup. Every method may throw, leaving error handling to the caller.
 */
package com.pridenix.sinoglobalstatistics.sdk.service.httpService;

import com.pridenix.sinoglobalstatistics.sdk.bean.BaseVo;
import com.pridenix.sinoglobalstatistics.sdk.bean.LocationDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.PhysicsDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.UserInfoDataBean;

public interface IHttpService {

	public BaseVo sendUserInfoHttp(UserInfoDataBean userInfoDataBean) throws Exception;
	
	public BaseVo sendPhysicsInfo(PhysicsDataBean data) throws Exception;
	
	public BaseVo sendString(String data,String action) throws Exception;
	
	/**
	 * 获取当前IP所在地位置信息
	 * */
	public LocationDataBean getLocationInfo() throws Exception;
}
