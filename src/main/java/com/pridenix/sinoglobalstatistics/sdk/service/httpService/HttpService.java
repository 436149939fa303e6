/*
 * Sends SDK data to the server through ConnectionUtils and turns each JSON reply into a bean via
 * SdkUtils. The three upload methods GZIP-post their payload to a ConnectionUtils endpoint and
 * parse the reply into a BaseVo, while getLocationInfo posts no body to LOCATION_URL and parses a
 * LocationDataBean. Exceptions are declared rather than caught, so callers such as SdkService
 * handle failures.
 */
package com.pridenix.sinoglobalstatistics.sdk.service.httpService;

import com.pridenix.sinoglobalstatistics.sdk.bean.BaseVo;
import com.pridenix.sinoglobalstatistics.sdk.bean.LocationDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.PhysicsDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.UserInfoDataBean;
import com.pridenix.sinoglobalstatistics.sdk.utils.SdkUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils.ConnectionUtils;

public class HttpService implements IHttpService {
	
	/**
	 * Built eagerly when the class loads, so getInstance always returns this one object.
	 */
	private static IHttpService instance = new HttpService();
	
	private HttpService(){
	}

	/**
	 * use this method to get IHttpService instance
	 * */
	public static IHttpService getInstance(){
		return instance;
	}

	@Override
	public BaseVo sendUserInfoHttp(UserInfoDataBean userInfoDataBean)
			throws Exception {
		String json = ConnectionUtils.postGZIPString(userInfoDataBean.getData(), ConnectionUtils.SEND_USER_INFO);
		return SdkUtils.inflateJsonToBV(json);
	}

	@Override
	public BaseVo sendPhysicsInfo(PhysicsDataBean data)
			throws Exception {
		String json = ConnectionUtils.postGZIPString(data.getData(),ConnectionUtils.SEND_TERMINAL_INFO);
		return SdkUtils.inflateJsonToBV(json);
	}

	@Override
	public BaseVo sendString(String data,String action) throws Exception {
		String json = ConnectionUtils.postGZIPString(data,action);
		return SdkUtils.inflateJsonToBV(json);
	}

	@Override
	public LocationDataBean getLocationInfo() throws Exception {
		String json = ConnectionUtils.postString(null, null, ConnectionUtils.LOCATION_URL);
		return SdkUtils.inflateJsonToLDB(json);
	}
	
}
