package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenbefen.android.factory.variable.Variable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens screens. A target is written by {@link #join(String, String, Map)} as
 * "sign#ClassName?key=value&amp;..." (values encoded). A class name resolves to the Activity
 * Variable.GENERAL_PACKAGE_NAME + name + "Activity"; an empty one takes the detail style the
 * configuration gives the module id in the sign ("detail_styles/&lt;sign&gt;"). The Intent carries
 * "sign", each parameter and the bundle's entries as extras. Screens of modules that are not in
 * this code (login, settings, favourites...) are only named by their Intent.
 */
public class Go2Util {

	private static final String TAG = "Go2Util";
	/** Extra key of the sign in every Intent started here. */
	private static final String KEY_SIGN = "sign";
	/** Stand-in name of the login module's screen. */
	private static final String LOGIN_CLASS_NAME = "LoginStyle1";

	/** The target naming class {@code className} of module {@code sign} with {@code params}. */
	public static String join(String sign, String className, Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		sb.append(sign == null ? "" : sign).append('#').append(className == null ? "" : className);
		if (params != null) {
			boolean first = true;
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getKey() == null) {
					continue;
				}
				sb.append(first ? '?' : '&').append(Uri.encode(entry.getKey())).append('=')
						.append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
				first = false;
			}
		}
		return sb.toString();
	}

	/**
	 * Opens {@code outlink} with ACTION_VIEW when it is not empty; else opens {@code target}: a
	 * target holding "://" is opened as a link too, any other is read as written by join (a
	 * target without "#" is a sign alone). {@code title}, when not empty, goes in as extra
	 * "title" unless the parameters hold one.
	 */
	public static void goTo(Context context, String target, String outlink, String title, Bundle bundle) {
		if (context == null) {
			return;
		}
		if (!TextUtils.isEmpty(outlink)) {
			openLink(context, outlink, bundle);
			return;
		}
		if (TextUtils.isEmpty(target)) {
			return;
		}
		if (target.contains("://")) {
			openLink(context, target, bundle);
			return;
		}
		String sign = target;
		String className = "";
		String query = null;
		int hash = target.indexOf('#');
		if (hash >= 0) {
			sign = target.substring(0, hash);
			className = target.substring(hash + 1);
			int question = className.indexOf('?');
			if (question >= 0) {
				query = className.substring(question + 1);
				className = className.substring(0, question);
			}
		}
		Map<String, String> params = parseQuery(query);
		if (!TextUtils.isEmpty(title) && !params.containsKey("title")) {
			params.put("title", title);
		}
		Intent intent = buildIntent(context, sign, className, params, bundle);
		if (intent != null) {
			start(context, intent, -1);
		}
	}

	/** Opens class {@code className} (or the module's detail style when empty) of module {@code sign}. */
	public static void startDetailActivity(Context context, String sign, String className, Object obj, Bundle bundle) {
		startDetailActivityForResult(context, sign, className, obj, bundle, -1);
	}

	/**
	 * Like startDetailActivity, started for a result with {@code requestCode} when {@code context}
	 * is an Activity (and {@code requestCode} is not negative). A Serializable {@code obj} goes in
	 * as extra "object".
	 */
	public static void startDetailActivityForResult(Context context, String sign, String className, Object obj,
			Bundle bundle, int requestCode) {
		if (context == null) {
			return;
		}
		Intent intent = buildIntent(context, sign, className, null, bundle);
		if (intent == null) {
			return;
		}
		if (obj instanceof Serializable) {
			intent.putExtra("object", (Serializable) obj);
		}
		start(context, intent, requestCode);
	}

	/** Opens the login module's screen (a module not in this code) for module {@code sign}. */
	public static void goLoginActivity(Context context, String sign) {
		if (context == null) {
			return;
		}
		Intent intent = buildIntent(context, sign, LOGIN_CLASS_NAME, null, null);
		start(context, intent, -1);
	}

	/** The Intent for class {@code className} of module {@code sign}; null when no class is known. */
	private static Intent buildIntent(Context context, String sign, String className, Map<String, String> params,
			Bundle bundle) {
		String name = className;
		if (TextUtils.isEmpty(name)) {
			name = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "detail_styles/" + sign, "");
		}
		if (TextUtils.isEmpty(name)) {
			Log.w(TAG, "no screen for module " + sign);
			return null;
		}
		Intent intent = new Intent();
		intent.setClassName(context, Variable.GENERAL_PACKAGE_NAME + name + "Activity");
		intent.putExtra(KEY_SIGN, sign);
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	private static void openLink(Context context, String link, Bundle bundle) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		start(context, intent, -1);
	}

	private static void start(Context context, Intent intent, int requestCode) {
		if (context instanceof Activity) {
			if (requestCode >= 0) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				context.startActivity(intent);
			}
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	private static Map<String, String> parseQuery(String query) {
		Map<String, String> params = new LinkedHashMap<>();
		if (TextUtils.isEmpty(query)) {
			return params;
		}
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq >= 0 ? pair.substring(0, eq) : pair;
			String value = eq >= 0 ? pair.substring(eq + 1) : "";
			params.put(Uri.decode(key), Uri.decode(value));
		}
		return params;
	}
}
