package com.zenbefen.android.factory.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenbefen.android.factory.player.bean.PlayBean;

import java.util.Map;

/**
 * The video player view: plays a PlayBean's stream, follows the screen orientation and reports
 * completion and its controls (back, share, full screen ...) to its listeners.
 */
public class VideoPlayerBase extends FrameLayout {

	protected String sign;
	protected Map<String, String> module_data;
	/** Size of the player in portrait, and the screen width used in full screen. */
	protected int videoWidth;
	protected int videoHeight;
	protected int screenWidth;
	protected boolean hasFixedActionBar;
	protected boolean autoRotate;
	protected boolean full;
	protected String programName;
	protected PlayBean playBean;
	protected VideoPlayListener videoPlayListener;
	protected OnCompletionListener onCompletionListener;

	public VideoPlayerBase(Context context) {
		super(context);
	}

	public VideoPlayerBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoPlayerBase setVideoLayoutBaseData(String sign, Map<String, String> module_data, int videoWidth, int videoHeight, int screenWidth) {
		this.sign = sign;
		this.module_data = module_data;
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
		this.screenWidth = screenWidth;
		return this;
	}

	public VideoPlayerBase setHasFixedActionBar(boolean hasFixedActionBar) {
		this.hasFixedActionBar = hasFixedActionBar;
		return this;
	}

	/** Whether the player turns to full screen when the device is turned. */
	public void setAutoRoate(boolean autoRotate) {
		this.autoRotate = autoRotate;
	}

	public void setOnVideoPlayListener(VideoPlayListener videoPlayListener) {
		this.videoPlayListener = videoPlayListener;
	}

	public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}

	public void setPlayBean(PlayBean playBean) {
		this.playBean = playBean;
		// TODO(#4): start playing the bean's stream.
	}

	public PlayBean getPlayBean() {
		return playBean;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	/** True while the player is in full screen. */
	public boolean isFull() {
		return full;
	}

	public boolean isPlaying() {
		// TODO(#4)
		return false;
	}

	/** Position in milliseconds. */
	public long getCurrentPosition() {
		// TODO(#4)
		return 0;
	}

	/** How much of the video has been watched, in percent. */
	public String getCurrentPercent() {
		// TODO(#4)
		return "0";
	}

	/** The channel's streams and clarities of a live video. */
	public void setLiveChannelRateList(String channelStream, String clarity) {
		// TODO(#4)
	}

	/** Ad data shown before the video; null means none. */
	public void initAdData(Object adData, PlayBean playBean) {
		// TODO(#4)
	}

	/** Lays the player out in its portrait size (or full screen) before playing. */
	public void setVideoLayout(boolean show) {
		// TODO(#4)
	}

	/** The picture shown while the video loads, at the given size. */
	public void setLoadImage(ImageView imageView, int width, int height) {
		// TODO(#4)
	}

	public void showLoading() {
		// TODO(#4)
	}

	public void onOrientationPortrait() {
		// TODO(#4)
	}

	public void onOrientationLandscape() {
		// TODO(#4)
	}

	public void onResume() {
		// TODO(#4)
	}

	public void onPause() {
		// TODO(#4)
	}

	public void onStop() {
		// TODO(#4)
	}

	public void onDestroy() {
		// TODO(#4)
	}
}
