package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.BrowseHistoryBean;

import net.tsz.afinal.db.FinalDb;

/**
 * Local browse history: each opened item is one BrowseHistoryBean row in FinalDb.
 */
public class BrowseHistoryDBUtil {

	/**
	 * Stores the opened item with the current time. An item opened again (same module and id)
	 * replaces its older row, so it is listed once, as the newest.
	 */
	public static void save(FinalDb fdb, String content_id, String id, String content_fromid, String imgUrl,
			String outlink, String module_id, String title, String publish_time, String content_url) {
		if (fdb == null) {
			return;
		}
		String moduleId = module_id == null ? "" : module_id;
		String itemId = id == null ? "" : id;
		fdb.deleteByWhere(BrowseHistoryBean.class, "module_id = ? and item_id = ?", moduleId, itemId);
		BrowseHistoryBean bean = new BrowseHistoryBean();
		bean.setContent_id(content_id);
		bean.setItem_id(itemId);
		bean.setContent_fromid(content_fromid);
		bean.setImgUrl(imgUrl);
		bean.setOutlink(outlink);
		bean.setModule_id(moduleId);
		bean.setTitle(title);
		bean.setPublish_time(publish_time);
		bean.setContent_url(content_url);
		bean.setSave_time(System.currentTimeMillis());
		fdb.save(bean);
	}
}
