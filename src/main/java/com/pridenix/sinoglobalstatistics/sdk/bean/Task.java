package com.pridenix.sinoglobalstatistics.sdk.bean;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.SdkSession;
import com.pridenix.sinoglobalstatistics.sdk.service.SdkService;

import java.util.concurrent.Callable;

/**
 *  Purpose: 表示一个任务 
 */

public abstract class Task implements Callable {
	
	/**
	 * 上下文
	 */
	protected Context context;
	
	/**
	 * 会话Session对象
	 */
	protected SdkSession session;
	
	/**
	 * @param context 必须上下文
	 */
	public Task(Context context) {
		super();
		this.context = context;
		// The session is fetched when the task is built. After a session has ended it is null
		// here, and call() takes the new session that submitTask prepared.
		this.session = SdkManager.getSdkManager().getSession();
	}
	
	
	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Object call() throws Exception {
		if (session == null) {
			session = SdkManager.getSdkManager().getSession();
		}
		// The steps always run in this order. An exception from any step skips the rest, so
		// postTask, which writes the session, runs only after the earlier steps succeed. They hold
		// SdkService's lock, so they take turns with the exit, which records the session.
		synchronized (SdkService.class) {
			prepareTask();
			excuteTask();
			postTask();
		}
		return null;
	}
	
	/**
	 * 后处理工作
	 */
	protected abstract void postTask();
	
	/**
	 * 执行任务工作
	 */
	protected abstract void excuteTask();
	
	/**
	 * 准备工作
	 */
	protected abstract void prepareTask();
	
}
