package com.zenbefen.android.factory.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.variable.Variable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's configuration, read once from assets/configure.json: the global attrs
 * ({@link #config_map}), the global api urls ({@link #api_map}), the modules (their flattened
 * data by sign, and {@link Variable#mCusAppList}) and the detail styles ("detail_styles/&lt;module
 * id&gt;" in config_map). Nested JSON objects become path keys such as
 * "attrs/CompSlider/slider_show_content". Api urls are relative to one base url, a setting
 * ({@link #getBaseUrl()}/{@link #setBaseUrl(String)}).
 */
public class ConfigureUtils {

	private static final String TAG = "ConfigureUtils";
	private static final String CONFIG_FILE = "configure.json";
	private static final String DEFAULT_BASE_URL = "http://localhost:8089/";
	/** System property that, when set, gives the base url. */
	public static final String BASE_URL_PROPERTY = "factory.base_url";

	/** Global attrs and the other top-level settings, flattened to path keys. */
	public static Map<String, String> config_map = new HashMap<>();
	/** Global api urls (relative to the base url), flattened to path keys. */
	public static Map<String, String> api_map = new HashMap<>();

	/** Each module's flattened data by sign, in file order. */
	private static final Map<String, Map<String, String>> moduleDataMap = new LinkedHashMap<>();
	/** Each module's api urls by sign (keys without the "api/" prefix). */
	private static final Map<String, Map<String, String>> moduleApiMap = new HashMap<>();

	private static String configBaseUrl = DEFAULT_BASE_URL;
	private static String baseUrl;
	private static boolean loaded;

	/**
	 * Reads the configuration file once; later calls do nothing. Fills config_map, api_map, the
	 * module data, Variable.mCusAppList / mCusAppMap, Variable.VIDEOCACHE and
	 * Variable.MAIN_COLOR (attrs/colorScheme).
	 */
	public static synchronized void init(Context context) {
		if (loaded || context == null) {
			return;
		}
		try {
			JSONObject root = new JSONObject(readAsset(context, CONFIG_FILE));
			configBaseUrl = root.optString("base_url", DEFAULT_BASE_URL);

			Map<String, String> config = new HashMap<>();
			Iterator<String> keys = root.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				if (!"api".equals(key) && !"modules".equals(key)) {
					flatten(key, root.opt(key), config);
				}
			}
			Map<String, String> api = new HashMap<>();
			flattenObject("", root.optJSONObject("api"), api);

			ArrayList<ModuleBean> modules = new ArrayList<>();
			moduleDataMap.clear();
			moduleApiMap.clear();
			JSONArray array = root.optJSONArray("modules");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject moduleObj = array.optJSONObject(i);
				if (moduleObj == null) {
					continue;
				}
				Map<String, String> data = new HashMap<>();
				flattenObject("", moduleObj, data);
				Map<String, String> moduleApi = new HashMap<>();
				flattenObject("", moduleObj.optJSONObject("api"), moduleApi);
				ModuleBean bean = new ModuleBean();
				bean.setSign(moduleObj.optString("sign"));
				bean.setName(moduleObj.optString("name"));
				bean.setStyle(moduleObj.optString("style"));
				bean.setIs_open(moduleObj.optString("is_open"));
				modules.add(bean);
				moduleDataMap.put(bean.getSign(), data);
				moduleApiMap.put(bean.getSign(), moduleApi);
			}

			config_map.clear();
			config_map.putAll(config);
			api_map.clear();
			api_map.putAll(api);
			Variable.mCusAppList.clear();
			Variable.mCusAppList.addAll(modules);
			Variable.mCusAppMap.clear();
			for (ModuleBean bean : modules) {
				Variable.mCusAppMap.put(bean.getSign(), bean);
			}
			// The attr videoCache "1" turns the video cache (download) button on.
			Variable.VIDEOCACHE = "1".equals(config.get("attrs/videoCache"));
			Variable.MAIN_COLOR = getMultiColor(config, "attrs/colorScheme", "#0071FF");
			loaded = true;
		} catch (IOException | JSONException e) {
			Log.e(TAG, "cannot read " + CONFIG_FILE, e);
		}
	}

	/**
	 * The base url every api url is relative to: the one set with {@link #setBaseUrl(String)},
	 * else the system property "factory.base_url", else the configuration's "base_url".
	 */
	public static String getBaseUrl() {
		if (!TextUtils.isEmpty(baseUrl)) {
			return baseUrl;
		}
		String property = System.getProperty(BASE_URL_PROPERTY);
		if (!TextUtils.isEmpty(property)) {
			return property;
		}
		return configBaseUrl;
	}

	/** Sets the base url; null or "" goes back to the property or the configured one. */
	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

	/** The flattened data of module {@code sign}, or an empty map when there is no such module. */
	public static Map<String, String> getModuleData(String sign) {
		Map<String, String> data = sign == null ? null : moduleDataMap.get(sign);
		return data != null ? data : new HashMap<String, String>();
	}

	/** The api urls of module {@code sign}, keys without "api/"; empty when there are none. */
	public static Map<String, String> getApiData(String sign) {
		Map<String, String> data = sign == null ? null : moduleApiMap.get(sign);
		return data != null ? data : new HashMap<String, String>();
	}

	/**
	 * The value under {@code key} in {@code map}, or {@code defaultValue} when the map is null or
	 * the value is missing or empty.
	 */
	public static String getMultiValue(Map<String, String> map, String key, String defaultValue) {
		String value = map == null || key == null ? null : map.get(key);
		return TextUtils.isEmpty(value) ? defaultValue : value;
	}

	/** The value under {@code key} as an int, or {@code defaultValue} when missing or not a number. */
	public static int getMultiNum(Map<String, String> map, String key, int defaultValue) {
		String value = getMultiValue(map, key, null);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			try {
				return (int) Float.parseFloat(value.trim());
			} catch (NumberFormatException e2) {
				return defaultValue;
			}
		}
	}

	/**
	 * The colour under {@code key} in {@code map}; the colour string {@code defaultColor} when the
	 * value is missing or not a colour.
	 */
	public static int getMultiColor(Map<String, String> map, String key, String defaultColor) {
		Integer color = ColorUtil.parse(getMultiValue(map, key, null));
		return color != null ? color : ColorUtil.getColor(defaultColor);
	}

	/**
	 * The module's colour under {@code key}; else the global colour under {@code mainKey} in
	 * {@code configMap}; else {@code defaultColor}.
	 */
	public static int getMultiColorByMain(Map<String, String> moduleMap, Map<String, String> configMap,
			String key, String mainKey, String defaultColor) {
		Integer color = ColorUtil.parse(getMultiValue(moduleMap, key, null));
		if (color == null) {
			color = ColorUtil.parse(getMultiValue(configMap, mainKey, null));
		}
		return color != null ? color : ColorUtil.getColor(defaultColor);
	}

	/**
	 * The base url joined with the relative url stored under {@code key} in {@code map}, or in
	 * {@link #api_map} when the map has none; "" when neither has it. An absolute url is returned
	 * as it is.
	 */
	public static String getUrl(Map<String, String> map, String key) {
		String url = map == null || key == null ? null : map.get(key);
		if (TextUtils.isEmpty(url) && key != null) {
			url = api_map.get(key);
		}
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		String base = getBaseUrl();
		if (base.endsWith("/") && url.startsWith("/")) {
			return base + url.substring(1);
		}
		if (!base.endsWith("/") && !url.startsWith("/")) {
			return base + "/" + url;
		}
		return base + url;
	}

	/**
	 * Like {@link #getUrl(Map, String)}, then adds {@code params}: a Map's entries are appended
	 * as query parameters (values encoded), any other non-null object is appended as text; null
	 * adds nothing.
	 */
	public static String getUrl(Map<String, String> map, String key, Object params) {
		String url = getUrl(map, key);
		if (params instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
				url = appendParam(url, String.valueOf(entry.getKey()),
						entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
			}
		} else if (params != null) {
			url += String.valueOf(params);
		}
		return url;
	}

	/**
	 * The weather url of {@code city} (passed as given, so encode it first when needed): the
	 * global api "weather" with a "city" parameter.
	 */
	public static String getWeatherUrl(String city) {
		return appendRawParam(getUrl(api_map, "weather"), "city", city);
	}

	/** The cloud weather url of {@code city}: the global api "weather_cloud" with a "city" parameter. */
	public static String getWeatherCloudUrl(String city) {
		return appendRawParam(getUrl(api_map, "weather_cloud"), "city", city);
	}

	/**
	 * True when module {@code sign} is not one of the bottom-bar modules, i.e. it is not
	 * configured with is_open "1".
	 */
	public static boolean isMoreModule(String sign) {
		Map<String, String> data = sign == null ? null : moduleDataMap.get(sign);
		return data == null || !"1".equals(data.get("is_open"));
	}

	/** True only when the global attr "isMultiApp" is "1". */
	public static boolean isMultiAppModle() {
		return "1".equals(config_map.get("attrs/isMultiApp"));
	}

	private static String appendParam(String url, String name, String value) {
		return appendRawParam(url, name, Uri.encode(value));
	}

	private static String appendRawParam(String url, String name, String value) {
		String separator = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
		return url + separator + name + "=" + (value == null ? "" : value);
	}

	private static void flattenObject(String prefix, JSONObject obj, Map<String, String> out) {
		if (obj == null) {
			return;
		}
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			flatten(prefix + key, obj.opt(key), out);
		}
	}

	private static void flatten(String path, Object value, Map<String, String> out) {
		if (value instanceof JSONObject) {
			flattenObject(path + "/", (JSONObject) value, out);
		} else if (value != null && value != JSONObject.NULL) {
			out.put(path, String.valueOf(value));
		}
	}

	/** The text (UTF-8) of an asset file. */
	public static String readAsset(Context context, String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
