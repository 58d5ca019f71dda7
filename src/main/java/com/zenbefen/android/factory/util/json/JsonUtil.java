package com.zenbefen.android.factory.util.json;

import com.zenbefen.android.factory.bean.StyleListBean;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers: reading a value as a string, and writing a list bean as JSON (used as a key of
 * the bean's content, to tell whether a row needs rebinding).
 */
public class JsonUtil {

	/** The value under {@code key} as a string; "" when the object is null or the value is missing or null. */
	public static String parseJsonBykey(JSONObject obj, String key) {
		if (obj == null || key == null) {
			return "";
		}
		Object value = obj.opt(key);
		if (value == null || value == JSONObject.NULL) {
			return "";
		}
		return String.valueOf(value);
	}

	/**
	 * {@code bean} written as a JSON object: its fields (and its superclasses'), sorted by name,
	 * with nested beans, lists and maps written the same way. Equal content gives an equal
	 * string; a null bean gives "".
	 */
	public static String getJsonString(StyleListBean bean) {
		if (bean == null) {
			return "";
		}
		return String.valueOf(toJson(bean, new IdentityHashMap<Object, Boolean>()));
	}

	private static Object toJson(Object value, IdentityHashMap<Object, Boolean> seen) {
		if (value == null) {
			return JSONObject.NULL;
		}
		if (value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof Character || value instanceof Enum) {
			return value instanceof Character || value instanceof Enum ? String.valueOf(value) : value;
		}
		if (seen.containsKey(value)) {
			// a bean that contains itself is written once
			return JSONObject.NULL;
		}
		seen.put(value, Boolean.TRUE);
		try {
			if (value instanceof Collection) {
				JSONArray array = new JSONArray();
				for (Object item : (Collection<?>) value) {
					array.put(toJson(item, seen));
				}
				return array;
			}
			if (value.getClass().isArray()) {
				JSONArray array = new JSONArray();
				for (int i = 0; i < Array.getLength(value); i++) {
					array.put(toJson(Array.get(value, i), seen));
				}
				return array;
			}
			if (value instanceof Map) {
				JSONObject obj = new JSONObject();
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
					obj.put(String.valueOf(entry.getKey()), toJson(entry.getValue(), seen));
				}
				return obj;
			}
			if (!value.getClass().getName().startsWith("com.zenbefen.")) {
				return String.valueOf(value);
			}
			JSONObject obj = new JSONObject();
			for (Field field : getFields(value.getClass())) {
				field.setAccessible(true);
				obj.put(field.getName(), toJson(field.get(value), seen));
			}
			return obj;
		} catch (JSONException | IllegalAccessException e) {
			return String.valueOf(value);
		} finally {
			seen.remove(value);
		}
	}

	private static List<Field> getFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
					fields.add(field);
				}
			}
		}
		Collections.sort(fields, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				int result = a.getName().compareTo(b.getName());
				return result != 0 ? result : a.getDeclaringClass().getName().compareTo(b.getDeclaringClass().getName());
			}
		});
		return fields;
	}
}
