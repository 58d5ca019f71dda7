package com.zenbefen.android.factory.simpleutil;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.FavoriteBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.callbacks.INewsDetailCallBack;
import com.zenbefen.android.factory.util.BrowseHistoryDBUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;

import net.tsz.afinal.db.FinalDb;

import java.util.Objects;

/**
 * Actions of a detail screen: share, comment, favourite, statistics and recent history.
 * Favourites are FavoriteBean rows keyed by content id and the module id given in setParams.
 * Share and comment are modules outside this code: their screens are only named by the Intent.
 */
public class NewsDetailSimpleUtil {

	/** Stand-in name of the share module's screen. */
	public static final String SHARE_CLASS_NAME = "Share";
	/** Stand-in name of the comment module's screen. */
	public static final String COMMENT_CLASS_NAME = "CommentList";

	private final Activity mActivity;
	private final String sign;
	private String outlink;
	private String moduleId;
	private Object params;
	/** The content last reported by onStatiticsAction; its facts go into the browse row. */
	private VideoDetailBean bean;

	public NewsDetailSimpleUtil(Activity activity, String sign) {
		this.mActivity = activity;
		this.sign = sign;
	}

	/** Outlink and module id of the content shown, with extra parameters. */
	public void setParams(String outlink, String moduleId, Object params) {
		this.outlink = outlink;
		this.moduleId = moduleId;
		this.params = params;
	}

	/** Opens the share module for the content (extras id, title, indexpic, outlink, from_player). */
	public void goShareActivity(String sign, VideoDetailBean bean, String id, boolean fromPlayer) {
		Bundle bundle = contentBundle(bean, id);
		bundle.putBoolean("from_player", fromPlayer);
		Go2Util.startDetailActivity(mActivity, sign, SHARE_CLASS_NAME, null, bundle);
	}

	/**
	 * Opens the comment module for the content (extras id, title, module_sign, show_input:
	 * whether the input opens at once).
	 */
	public void goCommentActivity(String sign, VideoDetailBean bean, String id, String moduleSign, boolean showInput) {
		Bundle bundle = contentBundle(bean, id);
		bundle.putString("module_sign", moduleSign);
		bundle.putBoolean("show_input", showInput);
		Go2Util.startDetailActivity(mActivity, sign, COMMENT_CLASS_NAME, null, bundle);
	}

	/** Tells callBack whether the content id is a favourite. */
	public void checkFavorite(String id, FinalDb fdb, INewsDetailCallBack callBack) {
		boolean favor = !fdb.findAllByWhere(FavoriteBean.class, "content_id=? and module_id=?", Objects.toString(id, ""), Objects.toString(moduleId, "")).isEmpty();
		if (callBack != null) {
			callBack.setFavor(favor);
		}
	}

	/** Adds the content to the favourites, or removes it, and tells callBack. */
	public void onStoreAction(FinalDb fdb, VideoDetailBean bean, String id, INewsDetailCallBack callBack) {
		boolean favor = !fdb.findAllByWhere(FavoriteBean.class, "content_id=? and module_id=?", Objects.toString(id, ""), Objects.toString(moduleId, "")).isEmpty();
		if (favor) {
			fdb.deleteByWhere(FavoriteBean.class, "content_id=? and module_id=?", Objects.toString(id, ""), Objects.toString(moduleId, ""));
		} else {
			FavoriteBean row = new FavoriteBean();
			row.setContent_id(Objects.toString(id, ""));
			row.setModule_id(Objects.toString(moduleId, ""));
			if (bean != null) {
				row.setTitle(bean.getTitle());
				row.setIndexpic(bean.getIndexpic());
				row.setOutlink(bean.getOutlink());
			}
			row.setSave_time(System.currentTimeMillis());
			fdb.save(row);
		}
		if (callBack != null) {
			callBack.setFavor(!favor);
		}
	}

	/** Sends the statistics event for the content. */
	public void onStatiticsAction(VideoDetailBean bean, String event) {
		if (bean == null) {
			return;
		}
		this.bean = bean;
		CloudStatisticsShareBean share = new CloudStatisticsShareBean();
		share.setId(bean.getId());
		share.setSite_id(bean.getSite_id());
		share.setBundle_id(bean.getBundle_id());
		share.setColumn_id(bean.getColumn_id());
		share.setColumn_name(bean.getColumn_name());
		share.setContent_fromid(bean.getContent_fromid());
		share.setContent_id(bean.getContent_id());
		share.setPublish_time(bean.getPublish_time());
		share.setTitle(bean.getTitle());
		share.setModule_id(bean.getModule_id());
		share.setContent_type(CloudContentType.content);
		CloudStatisticsUtil.sendContent(mActivity, share, event);
	}

	/**
	 * Adds the content to the recently viewed ones when add is true: with the attr cloudHistory
	 * "1" through the api cloudHistory/m_myHistory_add, else as a local browse row.
	 */
	public void recordEvent(String contentId, boolean add) {
		if (!add) {
			return;
		}
		String module = bean != null && !TextUtils.isEmpty(bean.getModule_id()) ? bean.getModule_id() : Objects.toString(moduleId, "");
		if (TextUtils.equals("1", ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/cloudHistory", "0"))) {
			String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "cloudHistory/m_myHistory_add")
					+ "&module_id=" + module + "&content_id=" + Objects.toString(contentId, "");
			DataRequestUtil.getInstance(mActivity).request(url, null, null);
			return;
		}
		boolean known = bean != null && TextUtils.equals(contentId, bean.getContent_id());
		BrowseHistoryDBUtil.save(Util.getFinalDb(), contentId, known ? bean.getId() : contentId, known ? bean.getContent_fromid() : "",
				known ? bean.getIndexpic() : "", known && !TextUtils.isEmpty(bean.getOutlink()) ? bean.getOutlink() : outlink,
				module, known ? bean.getTitle() : "", known ? bean.getPublish_time() : "", "");
	}

	private Bundle contentBundle(VideoDetailBean bean, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		if (bean != null) {
			bundle.putString("title", bean.getTitle());
			bundle.putString("indexpic", bean.getIndexpic());
			bundle.putString("outlink", bean.getOutlink());
		}
		return bundle;
	}
}
