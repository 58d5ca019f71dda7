package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.util.MixBottomLayoutListener;

/**
 * Base of the bottom bars of the detail screens. A style builds its row, hands it to
 * {@link #initView(View)}, and sends back and comment taps to {@link #listener}. The hooks here do
 * nothing; styles override the ones they need.
 */
public class NewsDetailBottomBaseView extends LinearLayout {
	/** Receives the bar's back and comment taps; null until set. */
	protected MixBottomLayoutListener listener;
	/** The style's row, as given to {@link #initView(View)}. */
	protected View bottomView;

	public NewsDetailBottomBaseView(Context context) {
		super(context);
	}

	public NewsDetailBottomBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsDetailBottomBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Keeps the style's row.
	 */
	public void initView(View view) {
		this.bottomView = view;
	}

	/**
	 * Sets the bar up for the photo detail screen.
	 */
	public void initPhotoView() {
	}

	/**
	 * Attaches the click handlers of the style's views.
	 */
	public void setListeners() {
	}

	/**
	 * Applies the night or day style.
	 */
	public void setStyle(boolean isNight) {
		changeStyle(isNight);
	}

	/**
	 * Switches the colours between night and day.
	 */
	public void changeStyle(boolean isNight) {
	}

	/**
	 * Shows the number of comments, for styles that show it.
	 */
	public void setCommentNum(String text) {
	}

	public void setCallBackListener(MixBottomLayoutListener listener) {
		this.listener = listener;
	}
}
