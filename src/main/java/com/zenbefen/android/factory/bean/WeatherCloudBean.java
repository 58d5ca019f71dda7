/*
 * Holds a city's current weather as five strings, which are set and read without any parsing or
 * unit conversion.
 */
package com.zenbefen.android.factory.bean;

/**
 * The current weather of a city from the cloud weather api.
 */
public class WeatherCloudBean {

	private String city;
	private String weather;
	private String temperature;
	private String wind;
	private String humidity;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	/**
	 * Humidity is stored as the text it was given, and no range is checked.
	 */
	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}
}
