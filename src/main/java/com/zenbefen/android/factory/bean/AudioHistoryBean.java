package com.zenbefen.android.factory.bean;

/**
 * A played audio item, kept as a FinalDb row: the audio id and whether it was a live stream.
 */
public class AudioHistoryBean {

	/** Primary key, assigned by FinalDb. */
	private int id;
	private String audioid;
	/** True for a live stream, false for an on-demand audio. */
	private boolean liveAudio;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAudioid() {
		return audioid;
	}

	public boolean isLiveAudio() {
		return liveAudio;
	}
}
