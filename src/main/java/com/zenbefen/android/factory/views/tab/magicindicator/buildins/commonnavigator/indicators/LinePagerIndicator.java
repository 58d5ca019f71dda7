package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Line under the selected title that slides to the next title as the pager is dragged. Its left
 * edge follows the start interpolator and its right edge the end interpolator, so with different
 * ones the line stretches while it moves.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
	/** The line is as wide as the title. */
	public static final int MODE_MATCH_EDGE = 0;
	/** The line has the fixed line width, centred under the title. */
	public static final int MODE_EXACTLY = 1;

	private int mode = MODE_MATCH_EDGE;
	private float lineHeight;
	private float lineWidth;
	private float roundRadius;
	private float yOffset;
	private Interpolator startInterpolator = new LinearInterpolator();
	private Interpolator endInterpolator = new LinearInterpolator();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF lineRect = new RectF();
	private List<Rect> positions = new ArrayList<>();
	private int position;
	private float positionOffset;

	public LinePagerIndicator(Context context) {
		this(context, null);
	}

	public LinePagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		lineHeight = 3 * density;
		lineWidth = 10 * density;
		paint.setStyle(Paint.Style.FILL);
	}

	/** {@link #MODE_MATCH_EDGE} or {@link #MODE_EXACTLY}. */
	public void setMode(int mode) {
		this.mode = mode;
		invalidate();
	}

	public void setColors(int color) {
		paint.setColor(color);
		invalidate();
	}

	/** Height of the line in pixels. */
	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
		invalidate();
	}

	/** Width of the line in pixels, used in {@link #MODE_EXACTLY}. */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
		invalidate();
	}

	/** Corner radius of the line in pixels. */
	public void setRoundRadius(int roundRadius) {
		this.roundRadius = roundRadius;
		invalidate();
	}

	/** Distance in pixels from the bottom of the view to the bottom of the line. */
	public void setYOffset(float yOffset) {
		this.yOffset = yOffset;
		invalidate();
	}

	/** Moves the left edge; null means linear. */
	public void setStartInterpolator(Interpolator startInterpolator) {
		this.startInterpolator = startInterpolator != null ? startInterpolator : new LinearInterpolator();
		invalidate();
	}

	/** Moves the right edge; null means linear. */
	public void setEndInterpolator(Interpolator endInterpolator) {
		this.endInterpolator = endInterpolator != null ? endInterpolator : new LinearInterpolator();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		this.positionOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPositionDataProvide(List<Rect> positions) {
		this.positions = positions != null ? positions : new ArrayList<Rect>();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (positions.isEmpty()) {
			return;
		}
		int last = positions.size() - 1;
		Rect current = positions.get(Math.max(0, Math.min(last, position)));
		Rect next = positions.get(Math.max(0, Math.min(last, position + 1)));
		float currentLeft;
		float currentRight;
		float nextLeft;
		float nextRight;
		if (mode == MODE_EXACTLY) {
			currentLeft = current.exactCenterX() - lineWidth / 2;
			currentRight = current.exactCenterX() + lineWidth / 2;
			nextLeft = next.exactCenterX() - lineWidth / 2;
			nextRight = next.exactCenterX() + lineWidth / 2;
		} else {
			currentLeft = current.left;
			currentRight = current.right;
			nextLeft = next.left;
			nextRight = next.right;
		}
		float left = currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(positionOffset);
		float right = currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(positionOffset);
		float bottom = getHeight() - yOffset;
		lineRect.set(left, bottom - lineHeight, right, bottom);
		canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
	}
}
