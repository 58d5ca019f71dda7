package com.zenbefen.android.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Plain shape drawables built in code (the bordered one; the factory's util.ui.ShapeUtil has the others).
 */
public class ShapeUtil {

	/**
	 * A rectangle with rounded corners, filled and outlined.
	 *
	 * @param radius      corner radius in px
	 * @param solidColor  fill colour
	 * @param strokeWidth outline width in px (0 draws no outline)
	 * @param strokeColor outline colour
	 */
	public static Drawable getDrawable(int radius, int solidColor, int strokeWidth, int strokeColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(radius);
		drawable.setColor(solidColor);
		if (strokeWidth > 0) {
			drawable.setStroke(strokeWidth, strokeColor);
		}
		return drawable;
	}
}
