package com.zenbefen.android.factory.views;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The video detail screen as VideoDetailPresenter sees it: it gets the loaded detail,
 * related items, programmes, comments and praise results. isNet is true for an answer from the
 * network and false for one read from the local cache.
 */
public interface IVideoDetailView {

	void showSuccessPage(JSONObject jsonObject, VideoDetailBean bean, boolean isNet);

	void showFailurePage();

	void setCommentCount(int count);

	void loadRelateNewsSuccess(ArrayList<VideoDetailBean> relateListData, boolean isRefresh, boolean isNet);

	void loadRelateNewsFailure(boolean isRefresh);

	void loadPastProgrameSuccess(ArrayList<VideoDetailBean> list);

	void loadPastProgrameFailure();

	void loadCommentSuccess(ArrayList<CommentBean> list, boolean isRefresh);

	void loadHotCommentSuccess(ArrayList<CommentBean> list, boolean isRefresh);

	void setDataToPraiseView(String goodCount, String tag);

	void praiseSuccess();

	void canclePraiseSuccess();
}
