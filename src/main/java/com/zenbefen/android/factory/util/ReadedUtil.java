package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.ReadedBean;

import net.tsz.afinal.db.FinalDb;

import java.util.List;
import java.util.Objects;

/**
 * Read marks of list items, kept as ReadedBean rows in FinalDb (one row per module and item id).
 */
public class ReadedUtil {

	private static final String WHERE = "module_id = ? and content_id = ?";

	/**
	 * True when the item of this module was marked read; false without a database.
	 */
	public static boolean isReaded(FinalDb fdb, String moduleId, String id) {
		if (fdb == null) {
			return false;
		}
		List<ReadedBean> list = fdb.findAllByWhere(ReadedBean.class, WHERE, Objects.toString(moduleId, ""), Objects.toString(id, ""));
		return list != null && !list.isEmpty();
	}

	/**
	 * Marks the item read; an item already marked keeps its single row.
	 */
	public static void saveReaded(FinalDb fdb, String moduleId, String id) {
		if (fdb == null || isReaded(fdb, moduleId, id)) {
			return;
		}
		ReadedBean bean = new ReadedBean();
		bean.setModule_id(Objects.toString(moduleId, ""));
		bean.setContent_id(Objects.toString(id, ""));
		fdb.save(bean);
	}
}
