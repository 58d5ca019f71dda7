package com.zenbefen.android.factory.callbacks;

/**
 * Callbacks of the news detail tools: display style, font size and favourite state.
 */
public interface INewsDetailCallBack {

	void changeStyle(boolean isNight, boolean isChanged);

	void setFontSize(int fontSize);

	void setFavor(boolean isFavor);
}
