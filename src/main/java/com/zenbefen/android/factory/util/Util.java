package com.zenbefen.android.factory.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.variable.Variable;

import java.lang.reflect.Field;
import java.util.List;

import net.tsz.afinal.db.FinalDb;

/**
 * Small shared helpers: the app's FinalDb and the response cache kept in it (rows of DBListBean /
 * DBDetailBean keyed by url), sizes in dp, strings, and null-safe view setters.
 */
public class Util {

	private static final String DEFAULT_DATABASE_NAME = "factory.db";

	/**
	 * The app's FinalDb (database Variable.DATABASE_NAME, or "factory.db" when that is empty),
	 * opened with the application context; FinalDb keeps one instance per open database.
	 */
	public static FinalDb getFinalDb() {
		String name = TextUtils.isEmpty(Variable.DATABASE_NAME) ? DEFAULT_DATABASE_NAME : Variable.DATABASE_NAME;
		return FinalDb.create(BaseApplication.getInstance(), name);
	}

	/**
	 * The cached row of {@code clazz} (a bean with String fields url and data) for {@code url},
	 * or null. A null db means the app's FinalDb.
	 */
	public static Object find(FinalDb db, Class<?> clazz, String url) {
		if (clazz == null || url == null) {
			return null;
		}
		List<?> rows = (db != null ? db : getFinalDb()).findAllByWhere(clazz, "url=?", url);
		return rows == null || rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * Caches {@code data} under {@code url} as a row of {@code clazz}, replacing the row that
	 * url had. The row's url and data fields are set, and its save_time (when the class has one)
	 * to the current time in milliseconds. A null db means the app's FinalDb.
	 */
	public static void save(FinalDb db, Class<?> clazz, String data, String url) {
		if (clazz == null || url == null) {
			return;
		}
		FinalDb target = db != null ? db : getFinalDb();
		try {
			Object bean = clazz.getDeclaredConstructor().newInstance();
			setField(bean, "url", url);
			setField(bean, "data", data);
			setField(bean, "save_time", System.currentTimeMillis());
			target.deleteByWhere(clazz, "url=?", url);
			target.save(bean);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot cache rows of " + clazz.getName(), e);
		}
	}

	private static void setField(Object bean, String name, Object value) throws IllegalAccessException {
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				field.set(bean, value);
				return;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
	}

	/** True for null and "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** True when the active network is connected. */
	public static boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private static DisplayMetrics getDisplayMetrics() {
		Context context = BaseApplication.getInstance();
		return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
	}

	/** {@code dp} in pixels. */
	public static int dip2px(int dp) {
		return toDip(dp);
	}

	/** {@code dp} in pixels, rounded. */
	public static int toDip(float dp) {
		return (int) (dp * getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Scales {@code size} of a design 320 wide to the screen width in pixels (Variable.WIDTH when
	 * set): 100 on a 1080-pixel screen gives 337.
	 */
	public static int parseSize320(int size) {
		int width = Variable.WIDTH > 0 ? Variable.WIDTH : getDisplayMetrics().widthPixels;
		return size * width / 320;
	}

	/**
	 * {@code url} with the wanted size added as query parameters "width" and "height" (each only
	 * when positive); an empty url is returned as it is.
	 */
	public static String getImageUrlByWidthHeight(String url, int width, int height) {
		if (isEmpty(url)) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		if (width > 0) {
			sb.append(sb.indexOf("?") < 0 ? '?' : '&').append("width=").append(width);
		}
		if (height > 0) {
			sb.append(sb.indexOf("?") < 0 ? '?' : '&').append("height=").append(height);
		}
		return sb.toString();
	}

	/** The string resource {@code resId} of the application. */
	public static String getString(int resId) {
		return BaseApplication.getInstance().getString(resId);
	}

	/** Sets the string resource {@code resId} on {@code textView} when it is not null. */
	public static void setText(TextView textView, int resId) {
		if (textView != null) {
			textView.setText(resId);
		}
	}

	/** Sets {@code text} (null as "") on {@code textView} when it is not null. */
	public static void setText(TextView textView, String text) {
		if (textView != null) {
			textView.setText(text == null ? "" : text);
		}
	}

	/** Same as {@link #setText(TextView, String)}. */
	public static void setTextView(TextView textView, String text) {
		setText(textView, text);
	}

	/** Sets {@code visibility} on {@code view} when it is not null and differs. */
	public static void setVisibility(View view, int visibility) {
		if (view != null && view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * Sizes the compound drawable at {@code index} (0 left/start, 1 top, 2 right/end, 3 bottom)
	 * of {@code textView} to {@code width} x {@code height} pixels.
	 */
	public static void setCompoundDrawables(TextView textView, int width, int height, int index) {
		if (textView == null || index < 0 || index > 3) {
			return;
		}
		Drawable[] drawables = textView.getCompoundDrawables();
		Drawable[] relative = textView.getCompoundDrawablesRelative();
		boolean useRelative = drawables[index] == null && relative[index] != null;
		Drawable[] current = useRelative ? relative : drawables;
		if (current[index] == null) {
			return;
		}
		current[index].setBounds(0, 0, width, height);
		if (useRelative) {
			textView.setCompoundDrawablesRelative(current[0], current[1], current[2], current[3]);
		} else {
			textView.setCompoundDrawables(current[0], current[1], current[2], current[3]);
		}
	}

	/** Hides the soft keyboard shown for {@code editText}. */
	public static void hideSoftInput(EditText editText) {
		if (editText == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/** A new plain TextView. */
	public static TextView getNewTextView(Context context) {
		return new TextView(context);
	}
}
