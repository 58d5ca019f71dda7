package com.zenbefen.android.factory.ui.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the image sliders that reports a finger going down and coming up (or the gesture
 * being cancelled), so the slider can stop and restart its automatic paging.
 */
public class SlideViewPager extends ViewPager {

	/**
	 * Told when a touch on the pager starts and when it ends.
	 */
	public interface OnDispatchTouchEventListener {
		void onTouchDown();

		void onTouchUp();
	}

	private OnDispatchTouchEventListener onDispatchTouchEventListener;

	public SlideViewPager(Context context) {
		super(context);
	}

	public SlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the listener set before; null removes it.
	 */
	public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
		this.onDispatchTouchEventListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (onDispatchTouchEventListener != null) {
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					onDispatchTouchEventListener.onTouchDown();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					onDispatchTouchEventListener.onTouchUp();
					break;
				default:
					break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
