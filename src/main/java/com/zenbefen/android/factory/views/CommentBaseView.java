package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.simpleutil.NewsDetailSimpleUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUTimeFormatUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

import net.tsz.afinal.db.FinalDb;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the comment rows in the detail lists. A row is set up again on every bind: init, then
 * setModuleData, initView, setData and setListener. The row is built in code: the avatar on the
 * left, then the user's name with the praise count at its right, the comment and its time, and a
 * divider under all but the last row. A tap on the row opens the comment module to reply to it.
 */
public class CommentBaseView extends LinearLayout {
	protected Context mContext;
	protected String sign;
	protected FinalDb fdb;
	protected Map<String, String> module_data;
	protected ImageView avatarView;
	protected TextView nameView, praiseView, contentView, timeView;
	protected View divider;

	public CommentBaseView(Context context) {
		super(context);
		this.mContext = context;
	}

	public CommentBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	/**
	 * Keeps the context, the module sign and the database the row works with.
	 */
	public void init(Context context, String sign, FinalDb fdb) {
		this.mContext = context;
		this.sign = sign;
		this.fdb = fdb;
	}

	/**
	 * Keeps the module's configuration; null means none.
	 */
	public void setModuleData(Map<String, String> module_data) {
		this.module_data = module_data;
	}

	/**
	 * Builds the row's views the first time; later calls keep them.
	 */
	public void initView() {
		if (nameView != null) {
			return;
		}
		int padding = Util.toDip(10);
		LinearLayout row = new LinearLayout(getContext());
		row.setPadding(padding, padding, padding, padding);
		avatarView = new ImageView(getContext());
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		row.addView(avatarView, new LayoutParams(Util.toDip(36), Util.toDip(36)));

		LinearLayout column = new LinearLayout(getContext());
		column.setOrientation(VERTICAL);
		column.setPadding(padding, 0, 0, 0);
		LinearLayout top = new LinearLayout(getContext());
		nameView = newText(0xff666666, 14);
		top.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		praiseView = newText(0xff999999, 12);
		top.addView(praiseView);
		column.addView(top);
		contentView = newText(0xff333333, 16);
		contentView.setPadding(0, Util.toDip(6), 0, Util.toDip(6));
		column.addView(contentView);
		timeView = newText(0xff999999, 12);
		column.addView(timeView);
		row.addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		divider = new View(getContext());
		divider.setBackgroundColor(0xffeeeeee);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		lp.leftMargin = Util.toDip(56);
		addView(divider, lp);
	}

	/**
	 * Shows one comment.
	 *
	 * @param bean     the comment
	 * @param type     kind of list the row is in
	 * @param size     number of items in the list
	 * @param position position of the row in the list
	 * @param isHot    whether the row is in the hot comments
	 */
	public void setData(CommentBean bean, int type, int size, int position, boolean isHot) {
		ImageLoaderUtil.loadingCircleImage(mContext, bean.getAvatar(), avatarView, Util.toDip(36), Util.toDip(36),
				Util.toDip(18), ImageLoaderUtil.default_avatar);
		Util.setText(nameView, bean.getUser_name());
		Util.setText(praiseView, Util.isEmpty(bean.getPraise_num()) ? "0" : bean.getPraise_num());
		Util.setText(contentView, bean.getContent());
		String time = bean.getCreate_time();
		if (!Util.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
			time = MXUTimeFormatUtil.getStandardTime(Long.parseLong(time));
		}
		Util.setText(timeView, time);
		Util.setVisibility(divider, position == size - 1 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Attaches the row's click handlers for the comment.
	 */
	public void setListener(final CommentBean bean) {
		setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				Map<String, String> params = new HashMap<>();
				params.put("id", bean.getContent_id());
				params.put("reply_id", bean.getId());
				params.put("reply_name", bean.getUser_name());
				Go2Util.goTo(mContext, Go2Util.join(sign, NewsDetailSimpleUtil.COMMENT_CLASS_NAME, params), "", "", null);
			}
		});
	}

	private TextView newText(int color, int sp) {
		TextView view = new TextView(getContext());
		view.setTextColor(color);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		view.setGravity(Gravity.CENTER_VERTICAL);
		return view;
	}
}
