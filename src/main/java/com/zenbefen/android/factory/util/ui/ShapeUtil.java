package com.zenbefen.android.factory.util.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded rectangle backgrounds built in code (labels on list items).
 */
public class ShapeUtil {

	/**
	 * A rectangle of one colour with all corners rounded by corner px.
	 */
	public static Drawable getDrawable(int corner, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(corner);
		drawable.setColor(color);
		return drawable;
	}

	/**
	 * A rectangle filled with a gradient of colors, each corner rounded on its own (px).
	 * orientation 1 runs the gradient left to right, any other value top to bottom.
	 */
	public static Drawable getRoundDrawable(int orientation, int[] colors, int topLeft, int topRight,
			int bottomRight, int bottomLeft) {
		GradientDrawable.Orientation direction = orientation == 1
				? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
		GradientDrawable drawable = new GradientDrawable(direction, colors);
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
				bottomRight, bottomRight, bottomLeft, bottomLeft});
		return drawable;
	}
}
