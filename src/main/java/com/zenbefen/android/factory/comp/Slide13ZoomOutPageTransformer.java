/*
 * Scales each slider page's height by its distance from the centre, never below minScale;
 * setMinScale lowers minScale from its default of 1.
 */
package com.zenbefen.android.factory.comp;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Slide13ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_MIN_SCALE = 1f;
    public float minScale = DEFAULT_MIN_SCALE;

    public Slide13ZoomOutPageTransformer() {
    }

    public void setMinScale(float scale) {
        this.minScale = scale;
    }

    public void transformPage(View view, float position) {
        // Every branch ends up applying max(minScale, 1 - |position|): with minScale 0.985,
        // |position| 0.01 gives 0.99 and 0.5 gives 0.985, while with minScale 1 the height stays
        // full.
        float scaleFactor = Math.max(this.minScale, 1.0F - Math.abs(position));
        if (position <= -1.0F) {
            view.setScaleY(minScale);
        } else if (position < 0.0F) {
            view.setScaleY(scaleFactor);
        } else if (position >= 0.0F && position < 1.0F) {
            view.setScaleY(scaleFactor);
        } else if (position >= 1.0F) {
            view.setScaleY(scaleFactor);
        }
    }
}
