package com.zenbefen.android.factory.views.comp;

import android.content.Context;

import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;

import java.util.Map;

/**
 * Builds the configured controls of a module.
 */
public class CompUtil {

	/**
	 * The image slider configured in module_data, or null when none is configured.
	 */
	public static SliderImageViewBase getSliderImage(Context context, Map<String, String> module_data) {
		// TODO(#3)
		return null;
	}
}
