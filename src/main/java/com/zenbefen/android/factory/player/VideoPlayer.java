package com.zenbefen.android.factory.player;

import android.content.Context;

/**
 * Creates the player view.
 */
public class VideoPlayer {

	/** A new player; isLive tells a live stream from a video on demand. */
	public static VideoPlayerBase createVideoPlayer(Context context, boolean isLive) {
		VideoPlayerBase player = new VideoPlayerBase(context);
		player.live = isLive;
		return player;
	}
}
