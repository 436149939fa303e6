/*
 * Exposes static entry points that the host app calls from its activities and fragments to record
 * page visits, events and user data. Only the two onResume overloads create the shared SdkManager,
 * so every other method throws SdkManagerNotInitialException until onResume has run once. Page and
 * event calls are wrapped as task objects and handed to manager.submitTask, which queues them for
 * the manager's worker thread. User info, session length, debug and location settings are
 * forwarded directly to the manager.
 */
package com.pridenix.sinoglobalstatistics.sdk;

import android.app.Activity;
import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.bean.EnterPageTask;
import com.pridenix.sinoglobalstatistics.sdk.bean.EventClickTask;
import com.pridenix.sinoglobalstatistics.sdk.bean.EventEndTask;
import com.pridenix.sinoglobalstatistics.sdk.bean.EventStartTask;
import com.pridenix.sinoglobalstatistics.sdk.bean.ExitPageTask;
import com.pridenix.sinoglobalstatistics.sdk.exception.NullParameterException;
import com.pridenix.sinoglobalstatistics.sdk.exception.SdkManagerNotInitialException;
import com.pridenix.sinoglobalstatistics.sdk.utils.ActivityUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.PhySharedPreferenceUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.TextUtils;

/**
 * 神州统计分析SDK使用类，使用方法参照文档
 * 
 * 
 */
public class AgentAnalysis {
	/**
	 * Set by the first onResume call; getSdkManager returns the same instance on later calls, so
	 * the manager keeps the context passed on that first call.
	 */
	private static SdkManager manager;

	/**
	 * 此方法作为应用统计的入口，同时也是应用统计的核心，请在每个页面最顶部调用此方法。<br>
	 * 传入当前页面所属的Activity。
	 * 
	 * @param context
	 */
	public static void onResume(Context context) {
		// The cast to Activity further down means the context must be an Activity; any other
		// Context type fails with a ClassCastException after the enter-page task has already been
		// queued.
		if (null == manager) {// 若是manager未初始化，则初始化
			manager = SdkManager.getSdkManager(context);
		}else if(null==context){//context为空，则抛出异常
			throw new NullParameterException();
		}
		// 触发一个进入页面事件。SdkManager会利用工作线程来处理所有的任务。
		manager.submitTask(new EnterPageTask(context));
		// 将此Activity加入到应用统计Activity管理集合中，这部分对APP退出时的统计机制很重要。
		ActivityUtils.addAppActivity((Activity) context);
	}

	/**
	 * 此方法作为应用统计的入口，同时也是应用统计的核心，请在每个页面最顶部调用此方法。<br>
	 * 传入当前页面所属的Activity。<br>
	 * 传入应用的key,用于区别不同应用的数据。此参数是服务端的唯一标识。<br>
	 * 传入应用渠道号。用于统计APP用户来源。<br>
	 * 
	 * @param context
	 * @param appKey
	 * @param channelId
	 */
	public static void onResume(Context context, String appKey, String channelId) {
		// appKey and channelId are saved to shared preferences only on the call that creates the
		// manager; if another onResume call ran first, values passed here later are ignored.
		if (null == manager) {// 若是manager未初始化，则初始化
			manager = SdkManager.getSdkManager(context);
			// A value that fails TextUtils.stringIsNotNull is not written, so any previously saved
			// value is kept.
			if(TextUtils.stringIsNotNull(appKey)){
				PhySharedPreferenceUtils.saveString(context, PhySharedPreferenceUtils.APP_KEY, appKey);
			}
			if(TextUtils.stringIsNotNull(channelId)){
				PhySharedPreferenceUtils.saveString(context, PhySharedPreferenceUtils.CHANNEL_ID, channelId);
			}
		}else if(null==context){//context为空，则抛出异常
			throw new NullParameterException();
		}
		// 触发一个进入页面事件。SdkManager会利用工作线程来处理所有的任务。
		manager.submitTask(new EnterPageTask(context));
		// 将此Activity加入到应用统计Activity管理集合中，这部分对APP退出时的统计机制很重要。
		ActivityUtils.addAppActivity((Activity) context);
	}

	/**
	 * 与onResume()对应，请在离开页面时调用此方法。<br>
	 * 传入当前页面所属的Activity。
	 * 
	 * @param context
	 */
	public static void onPause(Context context) {
		// Unlike onResume, this never creates the manager, so calling onPause before any onResume
		// throws.
		if (null == manager) {// 若是manager未初始化，则抛出无法触发onpause事件的异常。
			throw new SdkManagerNotInitialException();
		}else if(null==context){//context为空，则抛出无效参数异常。
			throw new NullParameterException();
		}
		// 触发离开页面事件。SdkManager会利用工作线程来处理所有的任务。
		manager.submitTask(new ExitPageTask(context));
	}

	/**
	 * 发送用户信息，必须在onResume()调用之后调用，否则抛出异常
	 * @param userId
	 * @param userName
	 * @param userTag
	 * @param userExtra
	 */
	public static void sendUserInfo(String userId, String userName,
			String userTag, String userExtra) {
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}
		// The manager sends the data on a background MyAsyncTask, so this returns before the
		// request completes; a response code of "0000" is only logged.
		manager.sendUserInfo(userId, userName, userTag, userExtra);
	}

	/**
	 * 配置session的时长。
	 * @param millis 需要设置的session的时间时长（单位：毫秒）。时长必须是5秒（1000*5）到1小时(1000*60*60)之间的长度。
	 */
	public static void setSessionLastMillis(long millis){
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}
		// The manager enforces the range: values below 5000 or above 3600000 milliseconds throw
		// WrongTimeSettedException, while both bounds themselves pass; for example 4000 fails and
		// 30000 passes.
		manager.setSessionLastMillis(millis);
	}
	
	/**
	 * 页面Fragment初始化调用。
	 * 1.此方法不必与onResume和onPause同事使用。
	 * 2.必须传入你想要统计的Fragment类名称字符串。即你想统计哪个Fragment传入string参数。
	 * 3.请不要重复统计Fragment。因为SDK会建议传入一个页面，然后再upload时，会将所有的数据都翻译成Activity上传数据，即Fragment会当做页面Activity统计。
	 * @param pageName
	 */
	public static void onPageStart(String pageName) {
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}else if(TextUtils.stringIsNull(pageName)){//若是传入的页面名称为空，则抛出异常
			throw new NullParameterException();
		}
		// No context is passed in, so the task takes the context stored when the manager was first
		// created, and the page is identified by pageName instead of by that context.
		manager.submitTask(new EnterPageTask(manager.getContext(), pageName));
	}
	
	/**
	 * 页面Fragment被销毁时调用。此方法必须与onPageStart方法一起使用。
	 * @param pageName
	 */
	public static void onPageEnd(String pageName){
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}else if(TextUtils.stringIsNull(pageName)){//若是传入的页面名称为空，则抛出异常
			throw new NullParameterException();
		}
		manager.submitTask(new ExitPageTask(manager.getContext(),pageName));
	}

	/**
	 * 触发一个事件，需要传入当前页面的Activity和事件的名称。
	 * 
	 * @param context
	 * @param eventId
	 */
	public static void onEvent(Context context, String eventId) {
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}else if(TextUtils.stringIsNull(eventId)||null==context){
			throw new NullParameterException();
		}
		manager.submitTask(new EventClickTask(context, eventId));
	}

	/**
	 * 触发一个事件的开始。需要传入当前页面的Activity和事件的名称。
	 * 
	 * @param context
	 * @param eventId
	 */
	public static void onEventBegin(Context context, String eventId) {
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}else if(TextUtils.stringIsNull(eventId)||null==context){
			throw new NullParameterException();
		}
		manager.submitTask(new EventStartTask(context, eventId));
	}
	
	/**
	 * 触发一个事件的结束。需要传入当前页面的Activity和事件的名称，且必须与onEventBegin事件一起使用。
	 * @param context
	 * @param eventId
	 */
	public static void onEventEnd(Context context, String eventId){
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}else if(TextUtils.stringIsNull(eventId)||null==context){
			throw new NullParameterException();
		}
		manager.submitTask(new EventEndTask(context,eventId));
	}

	/**
	 * 应用统计退出应用的方法。调用此方法将会触发一个APP退出事件。
	 * 
	 */
	public static void onAppExit() {
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}
		// exitApp first waits for the worker thread to run the tasks already submitted, such as a
		// preceding onPause, and then records the exit, so those tasks are in the exit record.
		manager.exitApp();
	}

	/**
	 * 是否开启DEBUG模式，如果是，则在控制台会输出日志；否则，不输出。
	 * 
	 * @param debugState
	 */
	public static void setDebugModle(boolean debugState) {
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}
		// The manager stores the value in the static SALogUtils.FLAG, so it affects SDK logging
		// globally.
		manager.setDebugModle(debugState);
	}

	/**
	 * 开启GPS定位。
	 * 
	 * @param autoLocation
	 *            true表示开启GPS定位，false表示关闭。
	 */
	public static void setAutoLocation(boolean autoLocation) {
		if (null == manager) {// 若是manager未初始化,抛出异常。
			throw new SdkManagerNotInitialException();
		}
		// true registers and false unregisters the location listener of the GPSInfoService
		// obtained with the manager's stored context.
		manager.setAutoLocation(autoLocation);
	}
	
}
