/*
 * Background thread that sends the device's physics data once. While the network is up, it builds
 * the data and posts it. On a 0000 reply it records IS_REUSE in shared preferences, which lets the
 * network listener skip this step, and stops.
 */
package com.pridenix.sinoglobalstatistics.sdk.multi;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.bean.PhysicsDataBean;
import com.pridenix.sinoglobalstatistics.sdk.service.beanservice.PhysicsDataService;
import com.pridenix.sinoglobalstatistics.sdk.service.httpService.HttpService;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhySharedPreferenceUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhysicsDataUtils;

public class PhysicsDataThread extends Thread{

	private Context context ;
	
	public PhysicsDataThread(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
			try {
				while(true){
					if(PhysicsDataUtils.isNetworking(context)){
						PhysicsDataBean data = PhysicsDataService.getPhysicsData(context);
						String rescode = HttpService.getInstance().sendPhysicsInfo(data).getRescode();
						if("0000".equals(rescode)){
							PhySharedPreferenceUtils.saveBoolean(context, PhySharedPreferenceUtils.IS_REUSE, true);
							break;
						}
					}else{
						try {
							// When offline, it ends once the manager has no session; otherwise it
							// waits 5 seconds before checking again.
							if(null == SdkManager.getSdkManager().getSession()){
								break;
							}
							Thread.sleep(5*1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				// Any other exception thrown in the loop ends the thread without a retry.
				e.printStackTrace();
			}
		}
		

}
