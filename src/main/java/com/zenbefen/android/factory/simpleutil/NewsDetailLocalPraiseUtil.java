package com.zenbefen.android.factory.simpleutil;

import com.zenbefen.android.factory.bean.VideoDetailBean;

import net.tsz.afinal.db.FinalDb;

/**
 * Praise (like) state of contents, kept in the local database by content id and module id.
 */
// TODO(#7): every method below only compiles.
public class NewsDetailLocalPraiseUtil {

	/** Whether the content is praised. */
	public static boolean isPraise(FinalDb fdb, String id, String moduleId) {
		return false;
	}

	/** Praises the content: stores it and reports it through util. */
	public static void onPraiseAction(NewsDetailSimpleUtil util, FinalDb fdb, VideoDetailBean bean) {
	}

	/** Withdraws the praise of the content. */
	public static void canclePraiseAction(FinalDb fdb, String id, String moduleId) {
	}
}
