/*
 * Records a one-off event. The event bean is built with its id when the task is created, and
 * postTask adds it straight to the session's events, with nothing to prepare or compute.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

import android.content.Context;

public class EventClickTask extends Task{
	private EventDataBean event;
	
	/**
	 * @param context
	 */
	public EventClickTask(Context context ,String eventId) {
		super(context);
		event = new EventDataBean(eventId);
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#postTask()
	 */
	@Override
	protected void postTask() {
		session.addEvent(event);
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#excuteTask()
	 */
	@Override
	protected void excuteTask() {
		
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#prepareTask()
	 */
	@Override
	protected void prepareTask() {
	}
	
	

}
