package com.zenbefen.android.factory.util.json;

import com.zenbefen.android.factory.bean.WeatherBean;
import com.zenbefen.android.factory.bean.WeatherCloudBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the weather api answers.
 */
public class BaseJsonUtil {

	/**
	 * The weather of the cloud weather api: an object with city, weather, temperature, wind and
	 * humidity. Throws when the answer is not such an object.
	 */
	public static WeatherCloudBean getWeatherCloudBean(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (!obj.has("weather")) {
			throw new JSONException("no weather in " + json);
		}
		WeatherCloudBean bean = new WeatherCloudBean();
		bean.setCity(JsonUtil.parseJsonBykey(obj, "city"));
		bean.setWeather(JsonUtil.parseJsonBykey(obj, "weather"));
		bean.setTemperature(JsonUtil.parseJsonBykey(obj, "temperature"));
		bean.setWind(JsonUtil.parseJsonBykey(obj, "wind"));
		bean.setHumidity(JsonUtil.parseJsonBykey(obj, "humidity"));
		return bean;
	}

	/**
	 * The weather days of the weather api: an object with the city and its "days" (date,
	 * weather, temperature, wind), each day taking the city. Throws when there are no days.
	 */
	public static List<WeatherBean> getWeatherList(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		String city = JsonUtil.parseJsonBykey(obj, "city");
		JSONArray days = obj.getJSONArray("days");
		List<WeatherBean> list = new ArrayList<>();
		for (int i = 0; i < days.length(); i++) {
			JSONObject day = days.getJSONObject(i);
			WeatherBean bean = new WeatherBean();
			bean.setCity(city);
			bean.setDate(JsonUtil.parseJsonBykey(day, "date"));
			bean.setWeather(JsonUtil.parseJsonBykey(day, "weather"));
			bean.setTemperature(JsonUtil.parseJsonBykey(day, "temperature"));
			bean.setWind(JsonUtil.parseJsonBykey(day, "wind"));
			list.add(bean);
		}
		return list;
	}
}
