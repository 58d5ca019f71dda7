/*
 * Saves, lists and deletes watch records as ExtendDBRecord rows in the app's FinalDb, with one row
 * per id. update turns an ExtendDBBean into a row. show rebuilds rows into JSON shaped like a
 * server answer, and delete removes rows by id. update and delete share the class lock, so a
 * delete cannot run between update's delete and its save.
 */
package com.zenbefen.android.factory.util.extend;

import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.util.Util;

import net.tsz.afinal.db.FinalDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Watch records kept in the local database. Answers show and delete with the JSON its callers
 * parse: {"code":"200","msg":..,"data":[{"extends":{..}}]}.
 */
public class ExtendDBUtil {

	/** Receives the JSON answer or the error. */
	public interface ExtendDBListener {
		void successResponse(String json);

		void errorResponse(String error);
	}

	/** Newest watch first; records of the same second in the order they were saved, newest first. */
	private static final String NEWEST_FIRST = "CAST(watch_time AS INTEGER) DESC, rowid DESC";

	/** Saves or replaces the record; null is ignored. */
	public static synchronized void update(ExtendDBBean bean) {
		if (bean == null) {
			return;
		}
		// Only the row type is stored, so every bean field is copied here. The cover becomes four
		// flat columns because a row cannot hold a nested bean.
		ExtendDBRecord record = new ExtendDBRecord();
		record.id = bean.getId();
		record.title = bean.getTitle();
		record.periocal = bean.getPeriocal();
		record.play_percent = bean.getPlay_percent();
		record.watch_time = bean.getWatch_time();
		record.user_id = bean.getUser_id();
		record.module_id = bean.getModule_id();
		record.outlink = bean.getOutlink();
		IndexPicBean pic = bean.getIndexpic();
		if (pic != null) {
			record.host = pic.getHost();
			record.dir = pic.getDir();
			record.filepath = pic.getFilepath();
			record.filename = pic.getFilename();
			// A picture given only as one url keeps it as its host part.
			if (Util.isEmpty(record.host) && Util.isEmpty(record.dir) && Util.isEmpty(record.filepath)
					&& Util.isEmpty(record.filename)) {
				record.host = pic.getUrl();
			}
		}
		FinalDb db = Util.getFinalDb();
		// Removing the old row first keeps at most one row per id when the same content is watched
		// again.
		db.deleteByWhere(ExtendDBRecord.class, "id=?", record.id);
		db.save(record);
	}

	/** Answers count records, newest first, from offset. */
	public static void show(int offset, int count, ExtendDBListener listener) {
		if (listener == null) {
			return;
		}
		String json;
		try {
			// All rows are read sorted and then sliced in memory. For example, offset 10 with
			// count 5 gives indices 10 to 14; offset -2 with count 5 gives 0 to 2, because the
			// start is clamped while the end is not.
			List<ExtendDBRecord> records = Util.getFinalDb().findAll(ExtendDBRecord.class, NEWEST_FIRST);
			JSONArray data = new JSONArray();
			for (int i = Math.max(0, offset); i < records.size() && i < offset + count; i++) {
				data.put(new JSONObject().put("extends", toJson(records.get(i))));
			}
			json = answer(data);
		} catch (Exception e) {
			// Any failure, whether in the database or in building the JSON, reaches only
			// errorResponse as the exception's text; successResponse is then not called.
			listener.errorResponse(String.valueOf(e));
			return;
		}
		listener.successResponse(json);
	}

	/** Deletes the records with these ids. */
	public static void delete(ArrayList<String> ids, ExtendDBListener listener) {
		String json;
		try {
			// Holds the same lock as the synchronized update, so deletions never fall between an
			// update's delete and save.
			synchronized (ExtendDBUtil.class) {
				FinalDb db = Util.getFinalDb();
				if (ids != null) {
					for (String id : ids) {
						db.deleteByWhere(ExtendDBRecord.class, "id=?", id);
					}
				}
			}
			// A delete answers with an empty data array. Ids that match no row still count as
			// success.
			json = answer(new JSONArray());
		} catch (Exception e) {
			if (listener != null) {
				listener.errorResponse(String.valueOf(e));
			}
			return;
		}
		// Unlike show, delete still runs without a listener; only the answer is dropped.
		if (listener != null) {
			listener.successResponse(json);
		}
	}

	/**
	 * Nulls become "", so every key is present in each entry. The indexpic object is rebuilt from
	 * the four stored parts, which is the shape DetailJsonUtil reads.
	 */
	private static JSONObject toJson(ExtendDBRecord record) throws JSONException {
		JSONObject indexpic = new JSONObject();
		indexpic.put("host", Objects.toString(record.host, ""));
		indexpic.put("dir", Objects.toString(record.dir, ""));
		indexpic.put("filepath", Objects.toString(record.filepath, ""));
		indexpic.put("filename", Objects.toString(record.filename, ""));
		JSONObject extend = new JSONObject();
		extend.put("id", Objects.toString(record.id, ""));
		extend.put("title", Objects.toString(record.title, ""));
		extend.put("periocal", Objects.toString(record.periocal, ""));
		extend.put("play_percent", Objects.toString(record.play_percent, ""));
		extend.put("watch_time", Objects.toString(record.watch_time, ""));
		extend.put("user_id", Objects.toString(record.user_id, ""));
		extend.put("module_id", Objects.toString(record.module_id, ""));
		extend.put("outlink", Objects.toString(record.outlink, ""));
		extend.put("indexpic", indexpic);
		return extend;
	}

	private static String answer(JSONArray data) throws JSONException {
		// The code is the string "200", not a number.
		return new JSONObject().put("code", "200").put("msg", "success").put("data", data).toString();
	}
}
