/*
 * Drives the SDK's shutdown and upload paths. On exit, exitApp turns the current session's page
 * statistics, app usage and events into records appended to cache files, and exceptExit first
 * closes any open fragment and page and writes a crash record. Later, needSend checks whether
 * anything is pending, and the send methods read each cache file, post it through HttpService, and
 * clear the file only when the server answers with rescode "0000". Physics info is sent once:
 * success sets the IS_REUSE preference, so needSend stops counting it.
 */
package com.pridenix.sinoglobalstatistics.sdk.service;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.SdkSession;
import com.pridenix.sinoglobalstatistics.sdk.bean.AppExceptionDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.BaseVo;
import com.pridenix.sinoglobalstatistics.sdk.bean.PhysicsDataBean;
import com.pridenix.sinoglobalstatistics.sdk.service.beanservice.AppExceptionDataService;
import com.pridenix.sinoglobalstatistics.sdk.service.beanservice.AppUsageDataService;
import com.pridenix.sinoglobalstatistics.sdk.service.beanservice.PhysicsDataService;
import com.pridenix.sinoglobalstatistics.sdk.service.httpService.HttpService;
import com.pridenix.sinoglobalstatistics.sdk.utils.FileBaseUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhySharedPreferenceUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhysicsDataUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.SALogUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.SdkUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils.ConnectionUtils;

/**
 * Description  :  SDK业务逻辑类
 * */
public class SdkService {
	/**
	 * 物理信息尚未发送成功，或任一缓存文件中有数据时，需要发送
	 * */
	public static boolean needSend(Context context){
		// Each check reads the whole cache file through readFromFile; a missing or unreadable file
		// counts as empty.
		boolean analysisFileNotEmpty = !FileBaseUtils.isFileEmpty(context, FileBaseUtils.ANALYSIS_FILE);
		
		boolean excepFileNotEmpty = !FileBaseUtils.isFileEmpty(context, FileBaseUtils.EXCEPTION_FILE);
		
		boolean eventFileNotEmpty = !FileBaseUtils.isFileEmpty(context, FileBaseUtils.EVENT_FILE);
		
		// IS_REUSE defaults to false, so until sendPhyData has once succeeded this alone makes the
		// answer true.
		boolean isNeedSend = !PhySharedPreferenceUtils.getBoolean(context, PhySharedPreferenceUtils.IS_REUSE);
		
		return isNeedSend || analysisFileNotEmpty || eventFileNotEmpty || excepFileNotEmpty;
	}

	/**
	 * 向分析服务器发送用户行为数据
	 * */
	public static boolean sendAnaData(Context context){
		String data = FileBaseUtils.readAnaFromFile(context);
		// readAnaFromFile gives null for an empty or missing file, otherwise one JSON object with
		// the records in an analysisData array.
		boolean isSuccess = send(data,ConnectionUtils.SEND_ANALYSIS_INFO);
		if(isSuccess){
			// The file is emptied only after an accepted upload; on any failure the records stay
			// and go out again on the next attempt.
			FileBaseUtils.clear(context, FileBaseUtils.ANALYSIS_FILE);
		}
		return isSuccess;
	}
	/**
	 * 向分析服务器发送用户异常数据
	 * */
	public static boolean sendExcData(Context context){
		String data = FileBaseUtils.readExcFromFile(context);
		boolean isSuccess = send(data,ConnectionUtils.SEND_EXCEPTION_INFO);
		if(isSuccess){
			FileBaseUtils.clear(context, FileBaseUtils.EXCEPTION_FILE);
		}
		return isSuccess;
	}
	/**
	 * 向分析服务器发送用户物理信息
	 * */
	public static boolean sendPhyData(Context context){
		boolean isSuccess = false;
		PhysicsDataBean data = PhysicsDataService.getPhysicsData(context);
		BaseVo baseVo = null;
		try {
			// Exceptions from the request are printed and swallowed, leaving baseVo null so the
			// method returns false.
			baseVo = HttpService.getInstance().sendPhysicsInfo(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(baseVo != null && "0000".equals(baseVo.getRescode())){
			isSuccess = true;
			// Stored persistently, so needSend no longer asks for physics info.
			PhySharedPreferenceUtils.saveBoolean(context,PhySharedPreferenceUtils.IS_REUSE,true);
		}
		return isSuccess;
	}
	/**
	 * 向分析服务器发送用户事件数据
	 * */
	public static boolean sendEveData(Context context){
		String data = FileBaseUtils.readEveFromFile(context);
		boolean isSuccess = send(data,ConnectionUtils.SEND_EVENT_INFO);
		if(isSuccess){
			FileBaseUtils.clear(context, FileBaseUtils.EVENT_FILE);
		}
		return isSuccess;
	}
	/**
	 * 向分析服务器发送用户发送信息
	 * @param data json格式化的数据
	 * @param action 请求的接口，如ConnectionUtils.SEND_EVENT_INFO
	 * */
	private static boolean send(String data,String action){
		// As in sendPhyData, only rescode "0000" counts as accepted, so a rejected upload keeps its
		// cache file.
		boolean isSuccess  = false;
		// If sendString throws, baseVo keeps this fresh instance, so the rescode check below still
		// has an object to read.
		BaseVo baseVo = new BaseVo();
		try {
			baseVo = HttpService.getInstance().sendString(data,action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if("0000".equals(baseVo.getRescode())){
			isSuccess = true;
		}
		return isSuccess;
	}
	/**
	 * 记录数据并销毁会话
	 * Synchronized, as is exceptExit: the worker's tasks hold the same lock in Task.call, so they
	 * never change the session while it is being recorded.
	 * */
	public static synchronized void exitApp() {
		SdkSession session = SdkManager.getSdkManager().getSession();
		// Sets the app exit time first, so the usage record written below carries it.
		session.setAppUsage(AppUsageDataService.finishAppUsageData(session.getContext(),session.getAppUsage()));
		
		// The object has no closing brace here; writeToFile appends the recordTime field, the
		// brace and a trailing comma.
		String data = "{" +
				"\"pageUsageData\": [ " + SdkUtils.transferToJson(session.getStastisticsData()) +
				"]," +
				session.getAppUsage().getData();
		FileBaseUtils.writeAnaToFile(data, session.getContext());
		
		String event = "";
		// No event record is written when the session holds no events.
		if(session.getEventData().size() > 0){
			event = "{" +
					"\"appVersion\": \"" + PhysicsDataUtils.getAppVersion(session.getContext()) + "\"," +
					"\"events\": [ " + SdkUtils.transferToJson(session.getEventData()) + "]";
			
			FileBaseUtils.writeEveToFile(event, session.getContext());
		}
		SALogUtils.d("-----------------recording data !------------------");
		// Destroyed last, because every write above reads its context and data from this session.
		SdkManager.getSdkManager().destroySession();
	}
	public static void clearCache(Context context,String tag){
		FileBaseUtils.clear(context, tag);
	}
	/**
	 * 设置会话的最后时间
	 * @param lastMillis 时间戳
	 * */
	public static void setSessionLastMillis(long lastMillis) {
		SdkManager.getSdkManager().getSession().setSessionLastTime(lastMillis);
	}
	/**
	 * 捕捉到未能捕捉的异常时，生成数据退出程序
	 * @param th 未捕捉到的异常
	 * */
	public static synchronized void exceptExit(Throwable th) {
		SdkSession session = SdkManager.getSdkManager().getSession();
		// An open fragment and page get an exit time and are added to the session's data so
		// exitApp serializes them; the fragment goes in before its page.
		if(session.getCurrentFragment() != null){
			session.getCurrentFragment().setPageExitTime(System.currentTimeMillis());
			session.addData(session.getCurrentFragment());
		}
		if(session.getCurrentPage() != null){
			session.getCurrentPage().setPageExitTime(System.currentTimeMillis());
			session.addData(session.getCurrentPage());
		}
		if(th != null){
			AppExceptionDataBean exceptionDataBean = AppExceptionDataService.getAppExceptionData(th);
			FileBaseUtils.writeExcToFile(exceptionDataBean.getData(), session.getContext());
		}
		// exitApp locks the same class monitor this thread already holds, so the call re-enters
		// without blocking.
		exitApp();
	}
}
