package com.zenbefen.android.factory.util.extend;

import java.util.ArrayList;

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

	/** Saves or replaces the record; null is ignored. */
	public static void update(ExtendDBBean bean) {
		// TODO(#4)
	}

	/** Answers count records, newest first, from offset. */
	public static void show(int offset, int count, ExtendDBListener listener) {
		// TODO(#4)
	}

	/** Deletes the records with these ids. */
	public static void delete(ArrayList<String> ids, ExtendDBListener listener) {
		// TODO(#4)
	}
}
