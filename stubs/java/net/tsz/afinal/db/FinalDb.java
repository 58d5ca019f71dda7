// A small stand-in for the afinal library's FinalDb (net.tsz.afinal), written here over
// android.database.sqlite: only what this project's code calls.
package net.tsz.afinal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small stand-in for the afinal library's FinalDb (net.tsz.afinal), written here over
 * android.database.sqlite with only the members this code calls. Each bean class is a table
 * named after the class's simple name; its columns are the class's (and superclasses')
 * non-static, non-transient fields of type String, int, long, boolean, float or double (or their
 * boxed types). Tables are created on first use and missing columns are added. A field named
 * {@code id} is the key: an int/long id is INTEGER PRIMARY KEY AUTOINCREMENT, assigned back
 * after {@link #save(Object)} when it was 0; a String id is a plain TEXT column. Beans need a
 * no-arg constructor. Where clauses take their values as "?" parameters.
 */
public class FinalDb {

	private static final String ID = "id";
	private static final Map<String, FinalDb> INSTANCES = new HashMap<>();
	private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

	private final SQLiteDatabase db;
	private final Set<String> checkedTables = new HashSet<>();

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * The FinalDb of database {@code dbName} of the app of {@code ctx}; one instance per
	 * database file while it stays open.
	 */
	public static synchronized FinalDb create(Context ctx, String dbName) {
		File file = ctx.getDatabasePath(dbName);
		String path = file.getAbsolutePath();
		FinalDb finalDb = INSTANCES.get(path);
		if (finalDb == null || !finalDb.db.isOpen()) {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			finalDb = new FinalDb(SQLiteDatabase.openOrCreateDatabase(file, null));
			INSTANCES.put(path, finalDb);
		}
		return finalDb;
	}

	/** Inserts {@code bean}; an int/long id of 0 is assigned the new row id. */
	public synchronized void save(Object bean) {
		Class<?> clazz = bean.getClass();
		checkTable(clazz);
		Field idField = getIdField(clazz);
		boolean autoId = idField != null && isAutoId(idField) && isZero(get(idField, bean));
		long rowId = db.insertOrThrow(quote(clazz.getSimpleName()), null, toValues(bean, autoId));
		if (autoId) {
			set(idField, bean, idField.getType() == int.class || idField.getType() == Integer.class
					? (Object) (int) rowId : (Object) rowId);
		}
	}

	/** Writes every column of {@code bean} to the row with its id. */
	public synchronized void update(Object bean) {
		Class<?> clazz = bean.getClass();
		checkTable(clazz);
		Field idField = requireIdField(clazz);
		ContentValues values = toValues(bean, true);
		db.update(quote(clazz.getSimpleName()), values, quote(ID) + "=?",
				new String[] { String.valueOf(get(idField, bean)) });
	}

	/** Deletes the row with the id of {@code bean}. */
	public synchronized void delete(Object bean) {
		Class<?> clazz = bean.getClass();
		checkTable(clazz);
		Field idField = requireIdField(clazz);
		db.delete(quote(clazz.getSimpleName()), quote(ID) + "=?", new String[] { String.valueOf(get(idField, bean)) });
	}

	/** Every row of {@code clazz}. */
	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, null, null, null);
	}

	/** Every row of {@code clazz} in the order of {@code orderBy} (e.g. "id desc"). */
	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		return query(clazz, null, null, orderBy);
	}

	/** The rows of {@code clazz} matching {@code where} (null: all) with {@code args} bound to its "?". */
	public <T> List<T> findAllByWhere(Class<T> clazz, String where, Object... args) {
		return query(clazz, where, args, null);
	}

	/** Deletes the rows of {@code clazz} matching {@code where} (null: all) with {@code args} bound. */
	public synchronized void deleteByWhere(Class<?> clazz, String where, Object... args) {
		checkTable(clazz);
		db.delete(quote(clazz.getSimpleName()), where, toArgs(args));
	}

	private synchronized <T> List<T> query(Class<T> clazz, String where, Object[] args, String orderBy) {
		checkTable(clazz);
		ArrayList<T> result = new ArrayList<>();
		Cursor cursor = db.query(quote(clazz.getSimpleName()), null, where, toArgs(args), null, null, orderBy);
		try {
			List<Field> fields = getColumns(clazz);
			while (cursor.moveToNext()) {
				T bean = newInstance(clazz);
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0) {
						readColumn(cursor, index, field, bean);
					}
				}
				result.add(bean);
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/** Creates the table of {@code clazz} once, and adds the columns it lacks. */
	private void checkTable(Class<?> clazz) {
		String table = clazz.getSimpleName();
		if (checkedTables.contains(table)) {
			return;
		}
		List<Field> fields = getColumns(clazz);
		if (fields.isEmpty()) {
			throw new IllegalArgumentException(clazz.getName() + " has no columns");
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
		for (int i = 0; i < fields.size(); i++) {
			sql.append(i > 0 ? ", " : "").append(columnDefinition(fields.get(i)));
		}
		db.execSQL(sql.append(')').toString());

		Set<String> existing = new HashSet<>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
		try {
			int nameIndex = cursor.getColumnIndex("name");
			while (cursor.moveToNext()) {
				existing.add(cursor.getString(nameIndex));
			}
		} finally {
			cursor.close();
		}
		for (Field field : fields) {
			if (!existing.contains(field.getName()) && !(isKey(field) && isAutoId(field))) {
				db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + columnDefinition(field));
			}
		}
		checkedTables.add(table);
	}

	private static String columnDefinition(Field field) {
		if (isKey(field) && isAutoId(field)) {
			return quote(ID) + " INTEGER PRIMARY KEY AUTOINCREMENT";
		}
		return quote(field.getName()) + " " + sqlType(field.getType());
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	private static boolean isSupported(Class<?> type) {
		return type == String.class || type == int.class || type == Integer.class || type == long.class
				|| type == Long.class || type == boolean.class || type == Boolean.class || type == float.class
				|| type == Float.class || type == double.class || type == Double.class;
	}

	private static synchronized List<Field> getColumns(Class<?> clazz) {
		List<Field> fields = COLUMNS.get(clazz);
		if (fields == null) {
			fields = new ArrayList<>();
			Set<String> names = new HashSet<>();
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
							|| !isSupported(field.getType()) || !names.add(field.getName())) {
						continue;
					}
					field.setAccessible(true);
					fields.add(field);
				}
			}
			COLUMNS.put(clazz, fields);
		}
		return fields;
	}

	private static boolean isKey(Field field) {
		return ID.equals(field.getName());
	}

	private static boolean isAutoId(Field field) {
		Class<?> type = field.getType();
		return type == int.class || type == Integer.class || type == long.class || type == Long.class;
	}

	private static Field getIdField(Class<?> clazz) {
		for (Field field : getColumns(clazz)) {
			if (isKey(field)) {
				return field;
			}
		}
		return null;
	}

	private static Field requireIdField(Class<?> clazz) {
		Field field = getIdField(clazz);
		if (field == null) {
			throw new IllegalArgumentException(clazz.getName() + " has no id field");
		}
		return field;
	}

	private static boolean isZero(Object value) {
		return value == null || ((Number) value).longValue() == 0;
	}

	/** The columns of {@code bean} as values; {@code skipAutoId} leaves an int/long id out. */
	private static ContentValues toValues(Object bean, boolean skipAutoId) {
		ContentValues values = new ContentValues();
		for (Field field : getColumns(bean.getClass())) {
			if (skipAutoId && isKey(field) && isAutoId(field)) {
				continue;
			}
			String key = quote(field.getName());
			Object value = get(field, bean);
			if (value == null) {
				values.putNull(key);
			} else if (value instanceof Boolean) {
				values.put(key, (Boolean) value ? 1 : 0);
			} else if (value instanceof Integer) {
				values.put(key, (Integer) value);
			} else if (value instanceof Long) {
				values.put(key, (Long) value);
			} else if (value instanceof Float) {
				values.put(key, (Float) value);
			} else if (value instanceof Double) {
				values.put(key, (Double) value);
			} else {
				values.put(key, value.toString());
			}
		}
		return values;
	}

	private static void readColumn(Cursor cursor, int index, Field field, Object bean) {
		Class<?> type = field.getType();
		if (cursor.isNull(index)) {
			if (!type.isPrimitive()) {
				set(field, bean, null);
			}
			return;
		}
		Object value;
		if (type == String.class) {
			value = cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			value = cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			value = cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			value = cursor.getInt(index) != 0;
		} else if (type == float.class || type == Float.class) {
			value = cursor.getFloat(index);
		} else {
			value = cursor.getDouble(index);
		}
		set(field, bean, value);
	}

	private static String[] toArgs(Object[] args) {
		if (args == null || args.length == 0) {
			return null;
		}
		String[] result = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			if (arg instanceof Boolean) {
				result[i] = (Boolean) arg ? "1" : "0";
			} else {
				result[i] = String.valueOf(arg);
			}
		}
		return result;
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(clazz.getName() + " needs a no-arg constructor", e);
		}
	}

	private static Object get(Field field, Object bean) {
		try {
			return field.get(bean);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void set(Field field, Object bean, Object value) {
		try {
			field.set(bean, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}
}
