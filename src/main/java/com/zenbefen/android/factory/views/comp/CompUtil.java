package com.zenbefen.android.factory.views.comp;

import android.content.Context;

import com.zenbefen.android.factory.comp.CompSliderStyle13View;
import com.zenbefen.android.factory.comp.CompSliderStyle19View;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;

import java.util.Map;

/**
 * Builds the configured controls of a module.
 */
public class CompUtil {

	/**
	 * The image slider configured in module_data ("attrs/CompSlider/slider_style":
	 * "CompSliderStyle13" or "CompSliderStyle19"), or null when none is configured.
	 */
	public static SliderImageViewBase getSliderImage(Context context, Map<String, String> module_data) {
		String style = ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_style", "");
		if ("CompSliderStyle13".equals(style)) {
			return new SliderImageViewBase(context, CompSliderStyle13View.getInstance(context));
		}
		if ("CompSliderStyle19".equals(style)) {
			return new SliderImageViewBase(context, CompSliderStyle19View.getInstance(context));
		}
		return null;
	}
}
