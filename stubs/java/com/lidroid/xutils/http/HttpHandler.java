// A small stand-in for the xUtils library's HttpHandler (com.lidroid.xutils), written here: only
// the download State that this project's code uses.
package com.lidroid.xutils.http;

/**
 * A small stand-in for the xUtils library's HttpHandler (com.lidroid.xutils): this code uses only
 * its download State, kept in memory and stored as an int.
 */
public class HttpHandler<T> {

	/** The state of a download. */
	public enum State {
		WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS;

		/** The int form of this state, as stored (0 WAITING ... 5 SUCCESS). */
		public int value() {
			return ordinal();
		}

		/** The state of a stored int form; FAILURE for an unknown value. */
		public static State valueOf(int value) {
			State[] states = values();
			return value >= 0 && value < states.length ? states[value] : FAILURE;
		}
	}
}
