package com.zenbefen.android.factory.simpleutil;

import com.zenbefen.android.factory.bean.PraiseBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;

import net.tsz.afinal.db.FinalDb;

import java.util.Objects;

/**
 * Praise (like) state of contents, kept in the local database (PraiseBean rows) by content id and
 * module id.
 */
public class NewsDetailLocalPraiseUtil {

	/** Statistics event sent when a content is praised. */
	public static final String PRAISE_EVENT = "praise";

	/** Whether the content is praised. */
	public static boolean isPraise(FinalDb fdb, String id, String moduleId) {
		return !fdb.findAllByWhere(PraiseBean.class, "content_id=? and module_id=?", Objects.toString(id, ""), Objects.toString(moduleId, "")).isEmpty();
	}

	/** Praises the content: stores it (once) and reports it through util. */
	public static void onPraiseAction(NewsDetailSimpleUtil util, FinalDb fdb, VideoDetailBean bean) {
		if (bean == null || isPraise(fdb, bean.getId(), bean.getModule_id())) {
			return;
		}
		PraiseBean row = new PraiseBean();
		row.setContent_id(Objects.toString(bean.getId(), ""));
		row.setModule_id(Objects.toString(bean.getModule_id(), ""));
		row.setSave_time(System.currentTimeMillis());
		fdb.save(row);
		if (util != null) {
			util.onStatiticsAction(bean, PRAISE_EVENT);
		}
	}

	/** Withdraws the praise of the content. */
	public static void canclePraiseAction(FinalDb fdb, String id, String moduleId) {
		fdb.deleteByWhere(PraiseBean.class, "content_id=? and module_id=?", Objects.toString(id, ""), Objects.toString(moduleId, ""));
	}
}
