package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.bean.CommentBean;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * Base of the comment rows in the detail lists. A row is set up again on every bind: init, then
 * setModuleData, initView, setData and setListener.
 */
public class CommentBaseView extends LinearLayout {
	protected Context mContext;
	protected String sign;
	protected FinalDb fdb;
	protected Map<String, String> module_data;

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
	 * Builds or resets the row's views.
	 */
	public void initView() {
		// TODO(#7) build the avatar, name, time and content views of the row.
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
		// TODO(#7) fill the row from bean.
	}

	/**
	 * Attaches the row's click handlers for the comment.
	 */
	public void setListener(CommentBean bean) {
		// TODO(#7) reply and praise taps of the row.
	}
}
