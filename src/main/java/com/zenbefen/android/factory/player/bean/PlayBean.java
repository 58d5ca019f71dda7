/*
 * Holds what the player plays; VideoPlayerBase.setPlayBean opens the m3u8 address, and a null or
 * empty address makes it stop instead of loading.
 */
package com.zenbefen.android.factory.player.bean;

/**
 * What the player plays: the stream address (m3u8), id, title, cover picture and duration.
 */
public class PlayBean {

	private String id;
	private String title;
	/**
	 * The stream address that the player's MediaPlayer takes as its data source.
	 */
	private String m3u8;
	private String img;
	/**
	 * Kept as text; the player works out its watched percent from the stream's own length in ms,
	 * not from this.
	 */
	private String duration;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getM3u8() {
		return m3u8;
	}

	public void setM3u8(String m3u8) {
		this.m3u8 = m3u8;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
