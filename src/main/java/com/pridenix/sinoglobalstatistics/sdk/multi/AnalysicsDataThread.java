/*
 * Background thread that uploads the stored analysis data. While the network is up, it reads the
 * analysis file and sends its contents. On a 0000 reply it clears the file and stops.
 */
package com.pridenix.sinoglobalstatistics.sdk.multi;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.service.httpService.HttpService;
import com.pridenix.sinoglobalstatistics.sdk.utils.FileBaseUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhysicsDataUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils.ConnectionUtils;

public class AnalysicsDataThread extends Thread{

	
	private Context  context;
	
	public AnalysicsDataThread(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
		while(true){
			try {
				if(PhysicsDataUtils.isNetworking(context)){
					String data = FileBaseUtils.readAnaFromFile(context);
					String rescode = HttpService.getInstance().sendString(data,ConnectionUtils.SEND_ANALYSIS_INFO).getRescode();
					if("0000".equals(rescode)){
						FileBaseUtils.clear(context, FileBaseUtils.ANALYSIS_FILE);
						break;
					}
				}else{
					// When offline, it stops once the manager has no session; otherwise it checks
					// again after 5 seconds.
					if(null == SdkManager.getSdkManager().getSession()){
						break;
					}
					try {
						Thread.sleep(5*1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				// Any exception from reading, sending or clearing ends the thread with no further
				// retry.
				break;
			}
		}
	}
	
}
