/*
 * Background thread that tries to send pending data once a minute while a session exists and the
 * network is up. It stops once everything is sent or the session is gone. onNetworkConnected sends
 * physics data first, and only after that succeeds does it send each non-empty analysis, exception
 * and event file. It reports success only when every step succeeded or had nothing to send.
 */
package com.pridenix.sinoglobalstatistics.sdk.multi;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.service.SdkService;
import com.pridenix.sinoglobalstatistics.sdk.utils.FileBaseUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhySharedPreferenceUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhysicsDataUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.SALogUtils;

public class MyNetWorkListener extends Thread implements NetWorkListener{

	private Context context ;
	
	public MyNetWorkListener(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
		try {
			while(true){
				SALogUtils.d("--------------scanning the network ... -----------------");
				// Checked before each scan, so a session that is gone stops the listener after at
				// most one sleep.
				if(SdkManager.getSdkManager().getSession()==null){
					break ;
				}
				if(PhysicsDataUtils.isNetworking(context)){
					if(onNetworkConnected(context)){
						break ;
					}
					
				}
				sleep(60*1000);
			}
			SALogUtils.d("-----------------closing the networkListener !------------------");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public boolean onNetworkConnected(Context context) {
		SALogUtils.d("--------------trying to send the data ... ----------------");
		boolean physicsresult = false ;
		boolean analyresult = true ;
		boolean excresult = true ;
		boolean eveResult = true ;
		// IS_REUSE is set by SdkService.sendPhyData after a 0000 reply, so physics data already
		// accepted is not sent again.
		boolean needsend = !PhySharedPreferenceUtils.getBoolean(context, PhySharedPreferenceUtils.IS_REUSE);
		if(needsend){
			physicsresult = SdkService.sendPhyData(context);
		}else{
			physicsresult = true ;
		}
		// If physics data fails, the three files are not tried and stay for the next scan. The
		// other flags keep their true start values, but the method still returns false.
		if(physicsresult){
			boolean needAnalysis = !FileBaseUtils.isFileEmpty(context, FileBaseUtils.ANALYSIS_FILE);
			boolean needEx = !FileBaseUtils.isFileEmpty(context, FileBaseUtils.EXCEPTION_FILE);
			boolean needEve = !FileBaseUtils.isFileEmpty(context, FileBaseUtils.EVENT_FILE);
			if(needAnalysis){
				analyresult = SdkService.sendAnaData(context);
			}else{
				analyresult = true ;
			}
			if(needEx){
				excresult = SdkService.sendExcData(context);
			}else{
				excresult = true ;
			}
			if(needEve){
				eveResult = SdkService.sendEveData(context);
			}else{
				eveResult = true ;
			}
		}
		
		// For example, physics and analysis sent, the exception send failing and the event file
		// empty gives false, so run sleeps a minute and tries again.
		if(physicsresult&&analyresult&&excresult&&eveResult){
			return true ;
		}else{
			return false ;
		}
	}
	

}
