package com.zenbefen.android.factory.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbefen.android.factory.R;

/**
 * The loading view (a centred spinner) and the load-failure view (a white cover with a centred
 * "tap to retry" text) that BaseFragment and BaseSimpleActivity lay over their content.
 */
final class BaseStateViews {

	final View requestLayout;
	final View loadingFailureLayout;
	final TextView failureRetryText;

	BaseStateViews(Context context) {
		FrameLayout request = new FrameLayout(context);
		request.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		request.setVisibility(View.GONE);
		requestLayout = request;

		FrameLayout failure = new FrameLayout(context);
		failure.setBackgroundColor(Color.WHITE);
		// Taps on the cover do not reach the content below it.
		failure.setClickable(true);
		failureRetryText = new TextView(context);
		failureRetryText.setText(R.string.base_load_failure);
		failureRetryText.setTextColor(0xff999999);
		failureRetryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		failureRetryText.setPadding(padding, padding, padding, padding);
		failure.addView(failureRetryText, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		failure.setVisibility(View.GONE);
		loadingFailureLayout = failure;
	}

	/** Adds both views over the other children of parent, filling it. */
	void addTo(ViewGroup parent) {
		parent.addView(requestLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		parent.addView(loadingFailureLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows the loading view, hiding the failure view. */
	void showLoading() {
		requestLayout.setVisibility(View.VISIBLE);
		loadingFailureLayout.setVisibility(View.GONE);
	}

	/** Hides both views and shows content (when not null), fading it in when fade is true. */
	void showContent(View content, boolean fade) {
		requestLayout.setVisibility(View.GONE);
		loadingFailureLayout.setVisibility(View.GONE);
		if (content != null) {
			content.setVisibility(View.VISIBLE);
			if (fade) {
				fadeIn(content);
			}
		}
	}

	/** Shows the failure view and hides the loading view and content (when not null). */
	void showFailure(View content, boolean fade) {
		requestLayout.setVisibility(View.GONE);
		loadingFailureLayout.setVisibility(View.VISIBLE);
		if (fade) {
			fadeIn(loadingFailureLayout);
		}
		if (content != null) {
			content.setVisibility(View.GONE);
		}
	}

	private static void fadeIn(View view) {
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(300);
		view.startAnimation(animation);
	}
}
