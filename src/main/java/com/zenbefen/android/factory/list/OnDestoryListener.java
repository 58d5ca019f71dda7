package com.zenbefen.android.factory.list;

/**
 * Told when a list video player is destroyed.
 */
public interface OnDestoryListener {

	void destory();
}
