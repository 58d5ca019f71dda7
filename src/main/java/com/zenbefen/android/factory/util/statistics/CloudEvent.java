package com.zenbefen.android.factory.util.statistics;

/**
 * Event names of cloud statistics.
 */
public class CloudEvent {

	/** A content item was opened. */
	public static final String click = "click";

	/** How long a video was watched. */
	public static final String duration = "duration";
}
