package com.zenbefen.android.factory.actionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;

import java.util.Map;

/**
 * The title bar of the screens, built in code: a back button on the left, the centred title,
 * menus on the left (after the back button) and on the right, and a divider along the bottom. A
 * tap on the back button or a menu goes to the {@link OnMenuClickListener} with the menu's id
 * ({@link #MENU_BACK} for the back button).
 */
public class BaseActionBar extends RelativeLayout {

	/** The id the back button reports to {@link OnMenuClickListener#onMenuClick}. */
	public static final int MENU_BACK = -1;

	/** Hears taps on the back button and the menus. */
	public interface OnMenuClickListener {
		void onMenuClick(int id, View view);
	}

	private final ImageView backView;
	private final BackArrowDrawable backArrow;
	private final LinearLayout leftMenus;
	private final LinearLayout rightMenus;
	private final TextView titleView;
	private final View divider;
	private OnMenuClickListener menuClickListener;
	/** When true the content is laid out under the bar instead of below it. */
	private boolean hide_actionBar;
	/** The screen's content, laid out below the bar (see {@link #attachContent}). */
	private View content;

	public BaseActionBar(Context context) {
		super(context);
		setId(View.generateViewId());
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.toDip(44)));
		setBackgroundColor(0xffffffff);

		backArrow = new BackArrowDrawable(Util.toDip(18), Util.toDip(2));
		backView = new ImageView(context);
		backView.setId(View.generateViewId());
		backView.setImageDrawable(backArrow);
		backView.setScaleType(ImageView.ScaleType.CENTER);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menuClickListener != null) {
					menuClickListener.onMenuClick(MENU_BACK, v);
				}
			}
		});
		LayoutParams backParams = new LayoutParams(Util.toDip(44), LayoutParams.MATCH_PARENT);
		backParams.addRule(ALIGN_PARENT_LEFT);
		addView(backView, backParams);

		leftMenus = new LinearLayout(context);
		leftMenus.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		leftParams.addRule(RIGHT_OF, backView.getId());
		addView(leftMenus, leftParams);

		rightMenus = new LinearLayout(context);
		rightMenus.setGravity(Gravity.CENTER_VERTICAL);
		rightMenus.setPadding(0, 0, Util.toDip(4), 0);
		LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		addView(rightMenus, rightParams);

		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setMaxEms(12);
		titleView.setGravity(Gravity.CENTER);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_IN_PARENT);
		addView(titleView, titleParams);

		divider = new View(context);
		LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		dividerParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(divider, dividerParams);

		setTitleColor(0xff333333);
		setDividerColor(0xffe5e5e5);
	}

	public void setOnMenuClickListener(OnMenuClickListener listener) {
		menuClickListener = listener;
	}

	/** Colours from the module's attrs, falling back to the global ones and then to defaults. */
	public void setModuleData(Map<String, String> module_data) {
		setBackgroundColor(ConfigureUtils.getMultiColorByMain(module_data, ConfigureUtils.config_map,
				"attrs/navBarBackground", "attrs/navBarBackground", "#ffffff"));
		setTitleColor(ConfigureUtils.getMultiColorByMain(module_data, ConfigureUtils.config_map,
				"attrs/navBarTitleColor", "attrs/navBarTitleColor", "#333333"));
		setDividerColor(ConfigureUtils.getMultiColorByMain(module_data, ConfigureUtils.config_map,
				"attrs/navbarDividerColor", "attrs/navbarDividerColor", "#e5e5e5"));
	}

	public void setTitle(String title) {
		titleView.setText(title == null ? "" : title);
	}

	/** Colour of the title and the back arrow. */
	public void setTitleColor(int color) {
		titleView.setTextColor(color);
		backArrow.setColor(color);
	}

	public void setDividerColor(int color) {
		divider.setBackgroundColor(color);
	}

	public void setBackVisible(boolean visible) {
		backView.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Adds a menu on the right (right true) or on the left; a tap on it calls the listener's
	 * onMenuClick(id, view).
	 */
	public void addMenu(final int id, final TextView view, boolean right) {
		if (view.getPaddingLeft() == 0 && view.getPaddingRight() == 0) {
			view.setPadding(Util.toDip(12), 0, Util.toDip(12), 0);
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menuClickListener != null) {
					menuClickListener.onMenuClick(id, view);
				}
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		(right ? rightMenus : leftMenus).addView(view, params);
	}

	/**
	 * True lays the content under the bar (the bar, when visible, floats over it, e.g. with a
	 * transparent background); false lays it below the bar.
	 */
	public void setHide_actionBar(boolean hide) {
		hide_actionBar = hide;
		placeContent();
	}

	/**
	 * The content view sharing a RelativeLayout parent with this bar; it is kept below the bar
	 * unless {@link #setHide_actionBar} says otherwise.
	 */
	public void attachContent(View content) {
		this.content = content;
		placeContent();
	}

	private void placeContent() {
		if (content == null || !(content.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
		if (hide_actionBar) {
			params.removeRule(BELOW);
		} else {
			params.addRule(BELOW, getId());
		}
		content.setLayoutParams(params);
	}

	/** A "<" chevron drawn with a stroke. */
	private static class BackArrowDrawable extends Drawable {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Path path = new Path();
		private final int size;

		BackArrowDrawable(int size, int strokeWidth) {
			this.size = size;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
		}

		void setColor(int color) {
			paint.setColor(color);
			invalidateSelf();
		}

		@Override
		public void draw(Canvas canvas) {
			Rect bounds = getBounds();
			float cx = bounds.exactCenterX();
			float cy = bounds.exactCenterY();
			float half = size / 2f;
			path.reset();
			path.moveTo(cx + half / 2, cy - half);
			path.lineTo(cx - half / 2, cy);
			path.lineTo(cx + half / 2, cy + half);
			canvas.drawPath(path, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return size;
		}

		@Override
		public int getIntrinsicHeight() {
			return size;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
			invalidateSelf();
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
			invalidateSelf();
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
