/*
 * Dispatcher thread that passes submitted tasks, in order, to a single-thread executor. App
 * threads add tasks with submitTask, and run pops them one at a time. Before dispatching, run
 * stores the app usage data in the current session. The loop ends and shuts the executor down once
 * the queue is empty and the manager has no session.
 */
package com.pridenix.sinoglobalstatistics.sdk.multi;

import com.pridenix.sinoglobalstatistics.sdk.SdkManager;
import com.pridenix.sinoglobalstatistics.sdk.bean.AppUsageDataBean;
import com.pridenix.sinoglobalstatistics.sdk.bean.Task;
import com.pridenix.sinoglobalstatistics.sdk.service.beanservice.AppUsageDataService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SdkWorkThread extends Thread{
	
	
	/**
	 * Shared by submitting threads and this thread; TaskQueue synchronizes size, enter and pop for
	 * that.
	 */
	private SinogQueue<Task> taskQueue = new TaskQueue<Task>();
	ExecutorService exeService = Executors.newSingleThreadExecutor();
	
	public SdkWorkThread() {
	}

	@Override
	public void run() {
		AppUsageDataBean appUsage = AppUsageDataService.getAppUsageData(SdkManager.getSdkManager().getContext());
		// A session must exist when the thread starts.
		SdkManager.getSdkManager().getSession().setAppUsage(appUsage);
		while(true){
			if(taskQueue.size() > 0 ){
				Task task = taskQueue.pop();
				exeService.submit(task);
			}else{
				// Queued tasks are all dispatched before this check is reached. shutdownNow then
				// tries to interrupt a running task and drops those still waiting in the executor.
				if(null == SdkManager.getSdkManager().getSession()){
					exeService.shutdownNow();
					break;
				}
			}
		}
	}
	
	
	
	public void submitTask(Task task){
		taskQueue.enter(task);
	}

	/**
	 * Waits until the tasks submitted before this call have run: a last task goes through the same
	 * queue and single-thread executor, which keep their order. The wait ends if this thread ends.
	 */
	public void awaitTasks(){
		final CountDownLatch done = new CountDownLatch(1);
		submitTask(new Task(SdkManager.getSdkManager().getContext()) {
			@Override
			protected void prepareTask() {
			}

			@Override
			protected void excuteTask() {
			}

			@Override
			protected void postTask() {
				done.countDown();
			}
		});
		try {
			while(isAlive() && !done.await(100, TimeUnit.MILLISECONDS)){
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	
	
}
