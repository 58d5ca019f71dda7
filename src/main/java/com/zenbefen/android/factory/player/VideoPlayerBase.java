package com.zenbefen.android.factory.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbefen.android.factory.player.bean.PlayBean;
import com.zenbefen.android.library.EventUtil;

import java.io.IOException;
import java.util.Map;

/**
 * The video player view: plays a PlayBean's stream, follows the screen orientation and reports
 * completion and its controls (back, share, full screen ...) to its listeners.
 * It is a plain stand-in over Android's MediaPlayer drawing on a SurfaceView, with a loading
 * spinner, an optional picture shown while the video loads and the programme name in full screen;
 * it has no on-screen controls of its own, so the VideoPlayListener is kept but not called.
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
	/** A live stream has no length, so its watched percent stays 0. */
	protected boolean live;

	private SurfaceView surfaceView;
	private boolean surfaceReady;
	private ProgressBar loadingView;
	private TextView titleView;
	private ImageView loadImage;
	private MediaPlayer mediaPlayer;
	private boolean prepared;
	private boolean completed;
	/** Paused by the host screen (onPause, onStop) until its onResume. */
	private boolean paused;
	/** Last known position and length in ms; kept when the player is released. */
	private long position;
	private long duration;

	public VideoPlayerBase(Context context) {
		this(context, null);
	}

	public VideoPlayerBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		surfaceView = new SurfaceView(context);
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				surfaceReady = true;
				if (mediaPlayer != null) {
					mediaPlayer.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				surfaceReady = false;
				if (mediaPlayer != null) {
					mediaPlayer.setDisplay(null);
				}
			}
		});
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setSingleLine(true);
		titleView.setPadding(24, 16, 24, 16);
		titleView.setVisibility(GONE);
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		loadingView = new ProgressBar(context);
		loadingView.setVisibility(GONE);
		addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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

	/** Plays the bean's stream (its m3u8 address) from the start; null or no address stops. */
	public void setPlayBean(PlayBean playBean) {
		this.playBean = playBean;
		release();
		position = 0;
		duration = 0;
		completed = false;
		paused = false;
		if (playBean == null || TextUtils.isEmpty(playBean.getM3u8())) {
			hideLoading();
			return;
		}
		showLoading();
		MediaPlayer player = new MediaPlayer();
		mediaPlayer = player;
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (mp != mediaPlayer) {
					return;
				}
				prepared = true;
				duration = mp.getDuration();
				hideLoading();
				if (!paused) {
					mp.start();
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp != mediaPlayer) {
					return;
				}
				completed = true;
				position = duration;
				if (onCompletionListener != null) {
					onCompletionListener.onComplement();
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (mp == mediaPlayer) {
					release();
					hideLoading();
				}
				return true;
			}
		});
		try {
			player.setDataSource(playBean.getM3u8());
			if (surfaceReady) {
				player.setDisplay(surfaceView.getHolder());
			}
			player.prepareAsync();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			release();
			hideLoading();
		}
	}

	public PlayBean getPlayBean() {
		return playBean;
	}

	/** The name shown at the top of the player in full screen. */
	public void setProgramName(String programName) {
		this.programName = programName;
		titleView.setText(programName);
		showTitle();
	}

	/** True while the player is in full screen. */
	public boolean isFull() {
		return full;
	}

	public boolean isPlaying() {
		return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
	}

	/** Position in milliseconds (the last one known once the player is released). */
	public long getCurrentPosition() {
		if (mediaPlayer != null && prepared && !completed) {
			position = mediaPlayer.getCurrentPosition();
		}
		return position;
	}

	/**
	 * How much of the video has been watched, in whole percent (0 to 100): position * 100 /
	 * length, "0" while the length is unknown and for a live stream.
	 */
	public String getCurrentPercent() {
		long at = getCurrentPosition();
		if (live || duration <= 0) {
			return "0";
		}
		return String.valueOf(Math.max(0, Math.min(100, at * 100 / duration)));
	}

	/**
	 * The channel's streams and clarities of a live video. This stand-in plays the PlayBean's one
	 * stream and offers no choice of clarity, so it keeps neither.
	 */
	public void setLiveChannelRateList(String channelStream, String clarity) {
	}

	/** Ad data shown before the video; null means none. This stand-in shows no ads. */
	public void initAdData(Object adData, PlayBean playBean) {
	}

	/** Shows the player at its portrait size (or full screen), or hides it. */
	public void setVideoLayout(boolean show) {
		setVisibility(show ? VISIBLE : GONE);
		if (show) {
			applySize();
		}
	}

	/** The picture shown while the video loads, at the given size (0: the player's). */
	public void setLoadImage(ImageView imageView, int width, int height) {
		if (loadImage != null) {
			removeView(loadImage);
		}
		loadImage = imageView;
		if (imageView == null) {
			return;
		}
		addView(imageView, 1, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT,
				height > 0 ? height : LayoutParams.MATCH_PARENT, Gravity.CENTER));
		imageView.setVisibility(mediaPlayer != null && !prepared ? VISIBLE : GONE);
	}

	/** Shows the loading spinner until the video is ready. */
	public void showLoading() {
		loadingView.setVisibility(VISIBLE);
	}

	/** Back to the portrait size; the host shows its action bar again. */
	public void onOrientationPortrait() {
		full = false;
		applySize();
		showTitle();
		if (!hasFixedActionBar) {
			EventUtil.getInstance().post(sign, "video_play_action", 1);
		}
	}

	/** Full screen; the host hides its action bar unless it keeps it fixed. */
	public void onOrientationLandscape() {
		full = true;
		applySize();
		showTitle();
		if (!hasFixedActionBar) {
			EventUtil.getInstance().post(sign, "video_play_action", 2);
		}
	}

	/** Goes on playing where onPause or onStop paused it. */
	public void onResume() {
		if (!paused) {
			return;
		}
		paused = false;
		if (mediaPlayer != null && prepared && !completed) {
			mediaPlayer.start();
		}
	}

	public void onPause() {
		getCurrentPosition();
		paused = true;
		if (isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void onStop() {
		onPause();
	}

	/** Stops and releases the player; position and percent keep their last values. */
	public void onDestroy() {
		getCurrentPosition();
		release();
		hideLoading();
	}

	private void release() {
		if (mediaPlayer != null) {
			MediaPlayer player = mediaPlayer;
			mediaPlayer = null;
			prepared = false;
			player.release();
		}
	}

	private void hideLoading() {
		loadingView.setVisibility(GONE);
		if (loadImage != null) {
			loadImage.setVisibility(GONE);
		}
	}

	private void showTitle() {
		titleView.setVisibility(full && !TextUtils.isEmpty(programName) ? VISIBLE : GONE);
	}

	/** Full screen fills the parent; portrait takes videoWidth x videoHeight (when set). */
	private void applySize() {
		int width = full || videoWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : videoWidth;
		int height = full || videoHeight <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : videoHeight;
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(width, height);
		} else {
			lp.width = width;
			lp.height = height;
		}
		setLayoutParams(lp);
	}
}
