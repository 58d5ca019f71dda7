package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.StyleList1ReadedHistoryUtil;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * Base of the news list's row holders (one subclass per row style). ModStyleListStyle1Adapter
 * binds a row with initView, setCssid, setModuleData, setImageSize, setData, setVideoListener and
 * resetView, in that order. By default the title (id style_list_title_tv) takes the read colour
 * of read items, and a tap on the row opens the item's detail and marks it read.
 */
public class StyleListStyle1BaseHolder extends RVBaseViewHolder {

	protected Context mContext;
	protected Map<String, String> module_data;
	protected FinalDb fdb;
	protected StyleList1ReadedHistoryUtil readedHistoryUtil;
	/** The bound item. */
	protected StyleListBean itemBaseBean;
	/** Whether the title shows the read colour. */
	protected boolean enableRead = true;
	/** Whether opening an item marks it read and records it in the browse history. */
	protected boolean enableHistory = true;
	/** Picture size in px, set by the subclasses (in setImageSize or their constructor). */
	protected int imgWidth;
	protected int imgHeight;
	/** Corner radius in px of the pictures (module attr "indexPicRadian" in dp; 0: square). */
	protected int indexPicRadian;
	/** Key of the data the row was last built from, so subclasses can skip rebuilding it. */
	protected String styleListKey;
	protected String cssid;
	private TextView titleView;

	public StyleListStyle1BaseHolder(Context context, View itemView) {
		super(itemView);
		mContext = context;
		fdb = Util.getFinalDb();
		readedHistoryUtil = new StyleList1ReadedHistoryUtil();
	}

	/** Inflates layoutId for parent as the row. */
	public StyleListStyle1BaseHolder(Context context, int layoutId, ViewGroup parent) {
		this(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
	}

	/** Looks up the row's title view (null when the row has none). */
	public void initView() {
		View title = retrieveView(R.id.style_list_title_tv);
		titleView = title instanceof TextView ? (TextView) title : null;
	}

	/** The row style (the item's cssid). */
	public void setCssid(String cssid) {
		this.cssid = cssid;
	}

	public void setModuleData(Map<String, String> module_data) {
		this.module_data = module_data;
		indexPicRadian = Util.dip2px(ConfigureUtils.getMultiNum(module_data, "attrs/indexPicRadian", 0));
	}

	/** Sizes the pictures (imgWidth, imgHeight); the base keeps the sizes it has. */
	public void setImageSize() {
	}

	/** Binds item: keeps it, gives the title the read colour when read, sets the listeners. */
	public void setData(StyleListBean item) {
		itemBaseBean = item;
		if (item != null && enableRead) {
			readedHistoryUtil.initReaded(fdb, item, true, titleView);
		}
		setListener();
	}

	/** A tap on the row opens the item's detail (and marks it read when enableHistory). */
	public void setListener() {
		itemView.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				readedHistoryUtil.goDetail(fdb, mContext, itemBaseBean, enableHistory, titleView);
			}
		});
	}

	/**
	 * Video rows put listener on their picture, with the row's ListVideoBean as its tag; the base
	 * does nothing.
	 */
	public void setVideoListener(OnClickEffectiveListener listener, int position) {
	}

	/**
	 * After binding: when the item is not a video, the picture drops the video tag and click that
	 * a video item bound to this holder before left on it.
	 */
	public void resetView() {
		View picture = retrieveView(R.id.style_list_index_iv);
		if (picture != null && picture.getTag() instanceof ListVideoBean && itemBaseBean != null
				&& !StyleListUtil.isVideo(itemBaseBean)) {
			picture.setTag(null);
			picture.setOnClickListener(null);
			picture.setClickable(false);
		}
	}

	/** The bound item's video for the inline player; position is the row's position. */
	public ListVideoBean getListVideoBean(int position) {
		ListVideoBean bean = new ListVideoBean();
		if (itemBaseBean == null) {
			return bean;
		}
		bean.setId(itemBaseBean.getId());
		bean.setUrl(itemBaseBean.getVideo());
		bean.setTitle(itemBaseBean.getTitle());
		bean.setSite_id(itemBaseBean.getSite_id());
		bean.setBundle_id(itemBaseBean.getBundle_id());
		bean.setColumn_id(itemBaseBean.getColumn_id());
		bean.setColumnName(itemBaseBean.getColumn_name());
		bean.setContent_fromid(itemBaseBean.getContent_fromid());
		bean.setModule_id(itemBaseBean.getModule_id());
		bean.setOutlink(itemBaseBean.getOutlink());
		bean.setIndexPicBean(itemBaseBean.getIndexpicBean());
		return bean;
	}

	/**
	 * Statistics of a video row whose picture plays inline: the row was shown with its picture
	 * ready to play. No statistics service is linked, so it is only logged.
	 */
	public void onVideoClickStatiticsAction() {
		if (itemBaseBean != null) {
			Log.i("StyleListStatistics", "video row shown: module_id=" + itemBaseBean.getModule_id()
					+ " id=" + itemBaseBean.getId());
		}
	}

	/** Same as setVisibiity. */
	public void setVisibility(int viewId, boolean visible) {
		setVisibiity(viewId, visible);
	}
}
