/*
 * Keeps weather city lists and fetches weather data. The "citiyname" preferences hold a
 * comma-separated list of all cities under the key "cities". The "weather" preferences hold one
 * long per user-chosen city, keyed by city name, whose value is its last update time in
 * milliseconds, with 0 meaning never. The fetch methods build a URL with ConfigureUtils, parse the
 * response with BaseJsonUtil, report to the caller's Handler, and cache the raw response in the
 * database under a URL key. getWeatherInfo combines that cache with a refresh at most once an
 * hour.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.WeatherBean;
import com.zenbefen.android.factory.bean.WeatherCloudBean;
import com.zenbefen.android.factory.compbase.R;
import com.zenbefen.android.factory.util.json.BaseJsonUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.security.EncodeUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.db.FinalDb;

/**
 * Has no fields; each call reopens the preference files through the application instance.
 */
public class WeatherProcessor {

	/**
	 * Handler message codes: SUCCESS carries cached data, NEW freshly fetched data (list or bean),
	 * FAIL a message string.
	 */
	public static final int SUCCESS = 1;
	public static final int FAIL = 2;
	public static final int NEW = 3;

	private SharedPreferences getPres() {
		return BaseApplication.getInstance().getSharedPreferences("weather",
				Context.MODE_PRIVATE);
	}

	private SharedPreferences getCityPres() {
		return BaseApplication.getInstance().getSharedPreferences(
				"citiyname", Context.MODE_PRIVATE);
	}

	/**
	 * 获取所有天气城市列表
	 * 
	 * @return
	 */
	public List<String> getAllCities() {
		List<String> allCities;
		try {
			SharedPreferences sp = getCityPres();
			// All spaces are removed before splitting, so "A, B" gives [A, B]; a name with an
			// inner space loses it.
			String citieslist = sp.getString("cities", "").replace(" ", "");
			// An empty string gives an empty list; a list without commas gives a single element.
			if (citieslist.length() > 0) {
				// 以逗号为分隔符
				if (citieslist.contains(","))
					allCities = new ArrayList<String>(Arrays.asList(citieslist
							.split(",")));
				else
					allCities = new ArrayList<String>(Arrays.asList(citieslist));
			} else
				allCities = new ArrayList<String>();
		} catch (Exception e) {
			// Any failure while reading gives an empty list instead of an exception.
			allCities = new ArrayList<String>();
		}
		return allCities;
	}

	/**
	 * 增加城市列表
	 * 
	 * @return
	 */
	public int addAllCities(String cityNames) {
		int result = 0;
		SharedPreferences sp = getCityPres();
		// The list is replaced whole: the clear is committed first, so the read below always sees
		// "". Returns 1 only when the new value commits.
		sp.edit().clear().commit();
		String citieslist = sp.getString("cities", "");
		System.out.println(citieslist);
		if (sp.edit().putString("cities", cityNames).commit()) {
			result = 1;
		}
		return result;
	}

	/**
	 * 获取用户自定义天气城市列表
	 * 
	 * @return
	 */
	public List<String> getCustomerCities() {
		List<String> cities;
		try {
			SharedPreferences sp = getPres();
			// The keys of the weather preferences are the city names, returned in no defined
			// order.
			cities = new ArrayList<String>(sp.getAll().keySet());
		} catch (Exception e) {
			cities = new ArrayList<String>();
		}
		return cities;
	}

	/**
	 * 删除城市
	 * 
	 * @param cityName
	 * @return -1 不能删除最后一个城市
	 */
	public int delCity(String cityName) {
		int result;
		SharedPreferences sp = getPres();
		// Refuses when one or no cities remain, so the last city is kept; removing an absent name
		// still commits and returns 1.
		if (sp.getAll().size() <= 1)
			result = -1;
		else {
			if (sp.edit().remove(cityName).commit()) {
				result = 1;
			} else
				result = 0;
		}
		return result;
	}

	/**
	 * 增加城市，并初始化更新时间
	 * 
	 * @param cityName
	 * @return -1 城市已存在
	 */
	public int addCity(String cityName) {
		SharedPreferences sp = getPres();
		// An existing city keeps its update time. A new one is stored with 0, which getWeatherInfo
		// treats as never updated, so the first request fetches.
		if (sp.contains(cityName)) {
			return -1;
		} else {
			if (sp.edit().putLong(cityName, 0).commit()) {
				return 1;
			} else
				return 0;
		}
	}

	/**
	 * 获取城市上次更新时间
	 * 
	 * @param cityName
	 * @return 上次更新时间，毫秒
	 */
	public long getUpdateTime(String cityName) {
		// An unknown city also gives 0.
		return getPres().getLong(cityName, 0);
	}

	/**
	 * 设置某个城市的更新时间
	 * 
	 * @param cityName
	 * @param time
	 */
	public void setUpdateTime(String cityName, long time) {
		SharedPreferences sp = getPres();
		sp.edit().putLong(cityName, time).commit();
	}

	/**
	 * The city name is UTF-8 URL-encoded for the request, but the cache key uses the raw name, the
	 * same key getWeatherInfo looks up. The update time is not changed here.
	 */
	public void getWeather(final Context mContext, final String cityName,
			final Handler handler) {
		try {
			String url = ConfigureUtils.getWeatherUrl(URLEncoder.encode(
					cityName, "UTF-8"));
			DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new DataRequestUtil.SuccessResponseListener() {

				@Override
				public void successResponse(String response) {
					try {
						// NEW is sent before the response is cached; a parse failure sends FAIL
						// with a retry message.
						List<WeatherBean> weathers = BaseJsonUtil
								.getWeatherList(response);
						// 发通知
						handler.obtainMessage(NEW, weathers).sendToTarget();
						// 保存到缓存中
						Util.save(Util.getFinalDb(), DBListBean.class, response, ConfigureUtils.getWeatherUrl(cityName));
					} catch (Exception e) {
						e.printStackTrace();
						handler.obtainMessage(
								FAIL,
								Util.getString(R.string.no_get_weatherinfo)
										+ "，" + Util.getString(R.string.try_again)).sendToTarget();
					}
				}

			}, new DataRequestUtil.ErrorResponseListener() {
				@Override
				public void errorResponse(String error) {
					// A network error gives a different message from a parse error.
					handler.obtainMessage(
							FAIL,
							Util.getString(R.string.net_breakdown) + "，"
									+ Util.getString(R.string.try_later)).sendToTarget();
				}
			});
		} catch (Exception e) {
			// A failure while building the request is only printed; the handler gets no message.
			e.printStackTrace();
		}
	}

	// 获取云天气信息（独立于card天气的接口）
	public void getCloudWeather(final Context mContext, final String cityName,
			final Handler handler) {
		try {
			// A null or empty city name sends no request and no message.
			if (!TextUtils.isEmpty(cityName)) {
				// The cloud URL is a different cache key, so these results are kept apart from the
				// day-list cache read by getWeatherInfo.
				String url = ConfigureUtils.getWeatherCloudUrl(EncodeUtils.urlEncode(cityName));
				DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new DataRequestUtil.SuccessResponseListener() {
					@Override
					public void successResponse(String response) {
						try {
							WeatherCloudBean weather = BaseJsonUtil.getWeatherCloudBean(response);
							handler.obtainMessage(NEW, weather).sendToTarget();
							Util.save(Util.getFinalDb(), DBListBean.class, response,ConfigureUtils.getWeatherCloudUrl(cityName));
						} catch (Exception e) {
							e.printStackTrace();
							handler.obtainMessage(
									FAIL,
									Util.getString(R.string.no_get_weatherinfo) + "，" + Util.getString(R.string.try_again)).sendToTarget();
						}
					}

				}, new DataRequestUtil.ErrorResponseListener() {
					@Override
					public void errorResponse(String error) {
						handler.obtainMessage(FAIL,Util.getString(R.string.net_breakdown) + "，" + Util.getString(R.string.try_later)).sendToTarget();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests, parses, caches and reports exactly as the three-argument getWeather does.
	 */
	public void getCloudServicesWeather(final Context mContext, final String cityName, final Handler handler) {
		try {
			String url = ConfigureUtils.getWeatherUrl(URLEncoder.encode(
					cityName, "UTF-8"));
			DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new DataRequestUtil.SuccessResponseListener() {

				@Override
				public void successResponse(String response) {
					try {
						List<WeatherBean> weathers = BaseJsonUtil.getWeatherList(response);
						// 发通知
						handler.obtainMessage(NEW, weathers).sendToTarget();
						// 保存到缓存中
						Util.save(Util.getFinalDb(), DBListBean.class, response, ConfigureUtils.getWeatherUrl(cityName));
					} catch (Exception e) {
						e.printStackTrace();
						handler.obtainMessage(
								FAIL,
								Util.getString(R.string.no_get_weatherinfo)
										+ "，" + Util.getString(R.string.try_again)).sendToTarget();
					}
				}

			}, new DataRequestUtil.ErrorResponseListener() {
				@Override
				public void errorResponse(String error) {
					handler.obtainMessage(
							FAIL,
							Util.getString(R.string.net_breakdown) + "，"
									+ Util.getString(R.string.try_later)).sendToTarget();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getWeatherInfo(final FinalDb db, final String cityName,
			final Handler handler) {
		long updatetime = getUpdateTime(cityName);
		// The cache key is the weather URL built from the unencoded city name; the other day-list
		// fetch methods save under this same key, so their results are found here.
		final String url = ConfigureUtils.getWeatherUrl(cityName);
		try {
			// 先从缓存中获取
			DBListBean bean = (DBListBean) Util.find(db, DBListBean.class, url);
			// Cached data is sent as SUCCESS at once, so the handler may get SUCCESS and later
			// NEW. A cache that fails to parse is only printed.
			if (bean != null) {
				List<WeatherBean> weathers = BaseJsonUtil.getWeatherList(bean.getData());
				handler.obtainMessage(SUCCESS, weathers).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 每小时更新一次
		if (System.currentTimeMillis() - updatetime > 3600 * 1000 || updatetime == 0) {
			try {
				// This request uses the URL built from the raw city name, which is not encoded as
				// it is in getWeather.
				DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new DataRequestUtil.SuccessResponseListener() {
					@Override
					public void successResponse(String response) {
						try {
							List<WeatherBean> weathers = BaseJsonUtil.getWeatherList(response);
							// The update time is stored only for a response that parses; a
							// malformed one sends FAIL and is fetched again next time.
							setUpdateTime(cityName, System.currentTimeMillis());
							handler.obtainMessage(NEW, weathers).sendToTarget();
							// The cache is written to the database the caller passed in, not
							// Util.getFinalDb().
							Util.save(db, DBListBean.class, response,ConfigureUtils.getWeatherUrl(cityName));
						} catch (Exception e) {
							e.printStackTrace();
							handler.obtainMessage(FAIL, Util.getString(R.string.unable_get_weatherInfo)).sendToTarget();
						}
					}
				}, new DataRequestUtil.ErrorResponseListener() {

					@Override
					public void errorResponse(String error) {
						// Network and parse failures give the same message here.
						handler.obtainMessage(FAIL, Util.getString(R.string.unable_get_weatherInfo)).sendToTarget();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 刷新当前城市
	 */
	public void getWeather(Context c, Handler h) {
		// Uses Variable.CITY_NAME as it stands at call time.
		getWeather(c, Variable.CITY_NAME, h);
	}

	/**
	 * 刷新当前城市的云天气
	 */
	public void getCloudWeather(Context c, Handler h) {
		// Cloud form of the refresh above, also for Variable.CITY_NAME at call time.
		getCloudWeather(c, Variable.CITY_NAME, h);
	}
}
