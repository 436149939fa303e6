/*
 * Finishes a timed event begun by EventStartTask. It looks up the stored event by id, stamps its
 * end with the time this task was built, adds it to the session's events and then calls
 * removeAttribute for that id.
 */
package com.pridenix.sinoglobalstatistics.sdk.bean;

import android.content.Context;

import com.pridenix.sinoglobalstatistics.sdk.exception.EventNotFoundException;

public class EventEndTask extends Task{

	private EventDataBean event;
	
	private String eventId = null;
	private long time;
	
	
	/**
	 * @param context
	 */
	public EventEndTask(Context context , String eventId) {
		super(context);
		this.eventId = eventId;
		time = System.currentTimeMillis();
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#postTask()
	 */
	@Override
	protected void postTask() {
		session.addEvent(event);
		session.removeAttribute(eventId);
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#excuteTask()
	 */
	@Override
	protected void excuteTask() {
		event.setEndTime(time);
	}

	/* (non-Javadoc)
	 * @see com.pridenix.sinoglobalstatistics.sdk.bean.Task#prepareTask()
	 */
	@Override
	protected void prepareTask() {
		Object obj = session.getAttribute(eventId);
		// An id with no stored event throws here, before the end time or the event list is
		// touched.
		if (obj == null) {
			throw new EventNotFoundException(eventId);
		}else{
			event = (EventDataBean) obj;
		}
	}

}
