/*
 * Stores a city's weather for one day as five strings with no parsing, so temperature and wind are
 * kept exactly as set.
 */
package com.zenbefen.android.factory.bean;

/**
 * The weather of a city for one day.
 */
public class WeatherBean {

	private String city;
	private String date;
	private String weather;
	private String temperature;
	private String wind;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * The date is stored as given, with no format check.
	 */
	public void setDate(String date) {
		this.date = date;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}
}
