/*
 * Unchecked exception whose message names the event that was looked up and says the event must
 * have been started before this lookup.
 */
package com.pridenix.sinoglobalstatistics.sdk.exception;

/**
 * @ClassName: EventNotFoundException
 * @Description: 事件找不到异常类，主要用于SDK内部
 */
public class EventNotFoundException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	public EventNotFoundException(String eventName) {
		super("The event named "+eventName+" is not found, "
				+ "please ensure the event has started before !");
	}

}
