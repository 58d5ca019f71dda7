package com.zenbefen.android.factory.service;

/**
 * Audio playback state that the column bar reads: whether audio is playing and the outlink that
 * reopens the player.
 */
public class AudioService {

	/** True while audio plays. */
	public static boolean playing;
	/** Outlink of the screen that plays the current audio. */
	public static String outLink;
}
