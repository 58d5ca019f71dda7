package com.zenbefen.android.factory.interfaces;

/**
 * Continues with the result of an asynchronous step.
 */
public interface DoNextListener {

	void doNext(String result);
}
