package com.zenbefen.android.factory.listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on only "effective" clicks: a click that comes within
 * {@link #MIN_CLICK_INTERVAL} ms of the last passed-on click of this listener is ignored, so a
 * double tap does not open a screen twice.
 */
public abstract class OnClickEffectiveListener implements View.OnClickListener {

	/** Shortest time in ms between two clicks that are both passed on. */
	public static final long MIN_CLICK_INTERVAL = 500;

	/** Time of the last passed-on click (SystemClock.elapsedRealtime), -1 before the first. */
	private long lastClickTime = -1;

	@Override
	public void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
			return;
		}
		lastClickTime = now;
		onClickEffective(v);
	}

	/** Handles a click that was not too soon after the previous one. */
	public abstract void onClickEffective(View v);
}
