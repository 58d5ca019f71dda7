package com.zenbefen.android.factory.player;

/**
 * Actions of the player's own controls that the host screen handles.
 */
public interface VideoPlayListener {

	void back();

	void loadVideoUrl(String url);

	void finish();

	void share();

	void fullScreen();

	void comment();
}
