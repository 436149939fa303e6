package com.pridenix.sinoglobalstatistics.sdk;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.bean.BaseVo;
import com.pridenix.sinoglobalstatistics.sdk.bean.Task;
import com.pridenix.sinoglobalstatistics.sdk.bean.UserInfoBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.UserInfoDataBean;
import com.pridenix.sinoglobalstatistics.sdk.exception.WrongTimeSettedException;
import com.pridenix.sinoglobalstatistics.sdk.multi.AppExitThread;
import com.pridenix.sinoglobalstatistics.sdk.multi.MyNetWorkListener;
import com.pridenix.sinoglobalstatistics.sdk.multi.SdkWorkThread;
import com.pridenix.sinoglobalstatistics.sdk.service.GPSInfoService;
import com.pridenix.sinoglobalstatistics.sdk.service.SdkService;
import com.pridenix.sinoglobalstatistics.sdk.service.httpService.HttpService;
import com.pridenix.sinoglobalstatistics.sdk.utils.ActivityUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.SALogUtils;
import com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils.MyAsyncTask;

/**
 * Process-wide singleton. The first context passed in is kept statically. Worker and exit threads
 * start lazily on the first submitTask, not at construction.
 */
public class SdkManager {
	/**
	 * 本次会话。
	 */
	private volatile SdkSession session;

	/**
	 * SdkManager的实例。
	 */
	private static SdkManager instance;

	/**
	 * 工作线程。
	 */
	private SdkWorkThread workThread;
	/**
	 * 当前应用的Context（Activity）
	 */
	private static Context context;
	
	private boolean isInited=false;

	/**
	 * 构造方法
	 */
	private SdkManager(Context context) {
		this.session = new SdkSession(context);
		this.workThread = new SdkWorkThread();
		SdkManager.context = context;
		// Replaces the uncaught handler of whichever thread first creates the manager. A crash on
		// that thread is recorded and all tracked activities are exited, then the crash goes on to
		// the handler that was there before, which ends the process.
		final Thread.UncaughtExceptionHandler original = Thread.currentThread().getUncaughtExceptionHandler();
		Thread.currentThread().setUncaughtExceptionHandler(
				new Thread.UncaughtExceptionHandler() {

					@Override
					public void uncaughtException(Thread thread, Throwable ex) {
						try {
							SdkService.exceptExit(ex);
							ActivityUtils.exitApp();
						} finally {
							original.uncaughtException(thread, ex);
						}
					}
				});
	}
	
	/**
	 * 初始化几个辅助线程：处理上次遗留的数据，启动工作线程和应用退出线程。
	 * 
	 */
	private void initSubThread(){
		// Pending data from the previous run is checked before the worker starts.
		dealLastData();
		// A Thread can be started only once. Any thread that is not alive, including the unstarted
		// one from the constructor, is replaced before start().
		if(null==workThread||!workThread.isAlive()){
			workThread = new SdkWorkThread();
		}
		workThread.start();
		// 启动应用退出线程
		new AppExitThread(context).start();
	}

	/**
	 * 处理上次会话的数据。
	 * 若需要发送，则启动网络监听线程。
	 */
	private void dealLastData(){
		if(SdkService.needSend(getContext())){
				new MyNetWorkListener(getContext()).start();//创建一个网络监听的线程
				SALogUtils.d("--------------starting the networkListener !----------------");
		}
	}

	/**
	 * 创建SdkManager的方法。
	 * 
	 * @return
	 */
	public static SdkManager getSdkManager(final Context context) {
		if (instance == null) {
			// Only the first caller's context is used. Contexts passed on later calls are ignored.
			synchronized (SdkSession.class) {
				if (instance == null) {
					instance = new SdkManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获取已创建的SdkManager实例，未创建时返回null。
	 * 
	 * @return
	 */
	public static SdkManager getSdkManager() {
		return instance;
	}

	/**
	 * 获取创建SDKManager的时候传入的一个context
	 * @return
	 */
	public Context getContext(){
		return context;
	}
	/**
	 * 获取当前底层持有的Session
	 * 
	 * @return
	 */
	public SdkSession getSession() {
		return session;
	}

	/**
	 * 提交任务到子线程队列
	 * 
	 */
	public synchronized void submitTask(final Task task) {
		// 若是session为null。则重新初始化Session
		if (this.session == null||null==workThread) {
			synchronized (SdkManager.class) {
				prepareWork();
			}
		}
		// Runs on the first task after construction or after destroySession, once the session
		// exists, since the threads it starts read it. It also recreates workThread if
		// destroySession nulled it.
		if(!isInited){
			initSubThread();
			isInited=true;
		}
		//提交一个任务。
		workThread.submitTask(task);
	}
	
	/**
	 * 销毁当前session。
	 */
	public void destroySession(){
		// Only drops references. The next submitTask starts new threads and builds a new session.
		session=null;
		SALogUtils.d("------------destroying the session !------------");
		workThread = null;
		isInited=false;
	}

	/**
	 * 准备数据
	 */
	private void prepareWork() {
		if (this.session == null) {
			this.session = new SdkSession(context);
			
		}
	}

	/**
	 * 发送用户信息到服务器
	 * @param userId
	 * @param userName
	 * @param userTag
	 * @param userExtra
	 */
	public void sendUserInfo(String userId, String userName, String userTag,
			String userExtra) {
		UserInfoBean userInfoBean = new UserInfoBean(userId, userName, userTag,
				userExtra);
		final UserInfoDataBean userData = new UserInfoDataBean(userInfoBean);
		// 发送userData请求。
		new MyAsyncTask<Void, Void, BaseVo>() {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return HttpService.getInstance().sendUserInfoHttp(userData);
			}

			@Override
			public void after(BaseVo vo) {
				// Only rescode "0000" is logged as success. Other codes and failures in
				// exception() are dropped silently.
				if ("0000".equals(vo.getRescode())) {
					// 用户信息发送成功
					SALogUtils.d("----------sending user's information to service ! ------------");
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/**
	 * 重新设置session失效的时间长度，须在5秒到1小时之间，否则抛出异常。
	 * 
	 * @param millis
	 */
	public void setSessionLastMillis(long millis) {
		// Bounds are inclusive: 5000 ms (5 s) and 3600000 ms (1 h) are both accepted.
		if (millis < 5*1000||millis > 60 * 60 * 1000) {
			throw new WrongTimeSettedException();
		}
		SdkService.setSessionLastMillis(millis);
		SALogUtils.d("--------------reseting the session last millis !----------------");
	}

	public static void exitApp(){
		// The tasks submitted before the exit, such as onPause's, run first, so the record holds
		// their pages and events.
		instance.workThread.awaitTasks();
		SdkService.exceptExit(null);
	}
	
	/**
	 * SDK Debug模式。若是为true，则输出日志，否则不输出。
	 * @param debugState
	 */
	public static void setDebugModle(boolean debugState){
		// Static flag, so it applies to every SALogUtils caller.
		SALogUtils.FLAG=debugState;
		SALogUtils.d("--------------enabling debug modle !----------------");
	}

	/**
	 * 是否开启定位
	 * @param autoLocation
	 */
	public static void setAutoLocation(boolean autoLocation) {
		if(autoLocation){
			// Uses the static context from the first getSdkManager call.
			GPSInfoService.getInstance(context).registenerLocationChangeListener();
		}else{
			GPSInfoService.getInstance(context).unRegisterLocationChangeListener();
		}
	}
}
