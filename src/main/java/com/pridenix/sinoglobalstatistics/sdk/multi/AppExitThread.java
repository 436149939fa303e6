/*
 * Watches the session that is current when the thread starts, and ends the app through
 * SdkService.exitApp once that session has stayed closed long enough. It stops as soon as the
 * manager holds a different session or none. isAppOnForeground separately reports whether the top
 * running task belongs to this app's package.
 */
package com.pridenix.sinoglobalstatistics.sdk.multi;

import android.app.ActivityManager;
import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.SdkSession;
import com.pridenix.sinoglobalstatistics.sdk.service.SdkService;

import java.util.List;

public class AppExitThread extends Thread {
	
	private Context context;
	public AppExitThread(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
		SdkSession session = SdkManager.getSdkManager().getSession();
		try {
			// Polls every 3 s for as long as this session is the manager's; it ends the session once
			// the app has stayed closed for the session's last time.
			while(null != session&&session == SdkManager.getSdkManager().getSession()){
				long now = System.currentTimeMillis();
				long start = session.closeTime;
				// A closeTime of 0 means no close has been recorded. For example, closed at 10000
				// with a last time of 30000, the check at 40000 gives 30000 ≥ 30000 and exits.
				if(!session.open&&start != 0&&now - start >= session.getSessionLastTime()){
					synchronized(SdkManager.class){
						SdkService.exitApp();
						// Wakes threads waiting on the SdkManager class monitor once the exit is
						// done; the call is only legal while holding that lock.
						SdkManager.class.notifyAll();
						break;
					}
				}
				sleep(3000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	 
	public boolean isAppOnForeground(){
	        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	        String packageName = context.getPackageName();
	        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
	        if (tasksInfo.size() > 0) {
	            if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
	                return true;
	            }
	        }
	        return false;
	  }
	        
	
}
