package com.zenbefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's common settings, kept in the SharedPreferences file named {@link #NAME}
 * (e.g. "LOCATION_CHANGE_CITY", the city the user picked for the local column).
 */
public class SharedPreferenceService {

	/** Name of the SharedPreferences file behind this service. */
	public static final String NAME = "zenbefen_settings";

	private final SharedPreferences preferences;

	private SharedPreferenceService(Context context) {
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		preferences = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The service over the given application's settings. It holds nothing but the preferences
	 * object, so a new one is handed out each time.
	 */
	public static SharedPreferenceService getInstance(Context context) {
		return new SharedPreferenceService(context);
	}

	/** The stored string under key, or defValue when none is stored. */
	public String get(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
}
