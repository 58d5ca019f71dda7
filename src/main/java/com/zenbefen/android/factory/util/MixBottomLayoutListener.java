package com.zenbefen.android.factory.util;

/**
 * Actions of a detail screen's bottom bar.
 */
public interface MixBottomLayoutListener {

	void onBackAction();

	void onCommentAction();
}
