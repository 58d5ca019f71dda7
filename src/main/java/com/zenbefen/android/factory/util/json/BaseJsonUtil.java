package com.zenbefen.android.factory.util.json;

import com.zenbefen.android.factory.bean.WeatherBean;
import com.zenbefen.android.factory.bean.WeatherCloudBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the weather api answers.
 */
public class BaseJsonUtil {

	/**
	 * The weather of the cloud weather api.
	 */
	public static WeatherCloudBean getWeatherCloudBean(String json) {
		// TODO(#10)
		return null;
	}

	/**
	 * The weather days of the weather api.
	 */
	public static List<WeatherBean> getWeatherList(String json) {
		// TODO(#10)
		return new ArrayList<>();
	}
}
