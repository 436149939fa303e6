/*
 * Begins a timed event by storing a new event bean in the session as an attribute keyed by its id,
 * where EventEndTask later looks it up. prepareTask and excuteTask do nothing.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

import android.content.Context;

public class EventStartTask extends Task {
	private EventDataBean event;
	
	/**
	 * @param context
	 */
	public EventStartTask(Context context ,String eventId) {
		super(context);
		event = new EventDataBean(eventId);
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#postTask()
	 */
	@Override
	protected void postTask() {
		session.setAttribute(event.getEventId() , event);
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
