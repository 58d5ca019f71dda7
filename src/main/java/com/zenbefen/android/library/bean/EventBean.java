package com.zenbefen.android.library.bean;

/**
 * An event delivered by EventUtil: the module sign, the action and its data.
 */
public class EventBean {

	/** Sign of the module the event is meant for. */
	public String sign;
	/** What happened, e.g. "SearchKeyWord". */
	public String action;
	/** The event's data, may be null. */
	public Object object;

	public EventBean(String sign, String action, Object object) {
		this.sign = sign;
		this.action = action;
		this.object = object;
	}
}
