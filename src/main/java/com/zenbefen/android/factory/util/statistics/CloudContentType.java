package com.zenbefen.android.factory.util.statistics;

/**
 * Content types named in cloud statistics events.
 */
public class CloudContentType {

	/** An ordinary content item (article, video, photo set). */
	public static final String content = "content";
}
