package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.SystemBarTintManager;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * Base of the module page fragments: reads the module's sign from the arguments and its
 * configuration, and builds the page: {@link #layout_4}, a RelativeLayout holding the content
 * from {@link #getContentView(LayoutInflater)} (index 0) and the action bar above it (the last
 * child). The action bar's back button shows when the host screen is not the task's root and
 * closes it.
 */
public class BaseSimpleFragment extends Fragment {

	protected Context mContext;
	protected Activity mActivity;
	protected String sign;
	protected Map<String, String> module_data;
	protected Map<String, String> api_data;
	protected FinalDb fdb;
	protected DataRequestUtil mDataRequestUtil;
	protected BaseActionBar actionBar;
	/** The page's root: content, then the action bar. */
	protected ViewGroup layout_4;
	/** The content returned by getContentView. */
	protected View mContentView;
	/** Height of the status bar when the window is drawn under it, else 0. */
	protected int barHeight;
	protected SystemBarTintManager tintManager;
	/** Told of the list's scrolling when the page sits under a column bar; may be null. */
	protected ColumnScrollChangedListener columnScrollChangedListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		mActivity = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null && arguments.getString("sign") != null) {
			sign = arguments.getString("sign");
		}
		module_data = ConfigureUtils.getModuleData(sign);
		api_data = ConfigureUtils.getApiData(sign);
		fdb = Util.getFinalDb();
		mDataRequestUtil = DataRequestUtil.getInstance(mContext);
		tintManager = new SystemBarTintManager(mActivity);
		barHeight = tintManager.isStatusBarTranslucent() ? tintManager.getStatusBarHeight() : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		actionBar = new BaseActionBar(mContext);
		actionBar.setModuleData(module_data);
		actionBar.setTitle(module_data.get("name"));
		actionBar.setBackVisible(!mActivity.isTaskRoot());
		actionBar.setOnMenuClickListener(new BaseActionBar.OnMenuClickListener() {
			@Override
			public void onMenuClick(int id, View view) {
				if (id == BaseActionBar.MENU_BACK) {
					mActivity.finish();
					left2Right();
				}
			}
		});
		initActionBar();

		layout_4 = new RelativeLayout(mContext);
		View content = getContentView(inflater);
		if (content != null) {
			mContentView = content;
			layout_4.addView(content, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			actionBar.attachContent(content);
		}
		layout_4.addView(actionBar);
		return layout_4;
	}

	/** Styles the action bar; subclasses call this first. */
	protected void initActionBar() {
	}

	/** The page's content, laid below the action bar; null for none. */
	protected View getContentView(LayoutInflater inflater) {
		return null;
	}

	public void setColumnScrollChangedListener(ColumnScrollChangedListener listener) {
		columnScrollChangedListener = listener;
	}

	/** The host screen's slide for going back (left to right); called after the back button. */
	public void left2Right() {
		if (mActivity != null) {
			mActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	/**
	 * The host screen's slide for going forward (right to left); call it right after starting a
	 * screen.
	 */
	public void right2Left() {
		if (mActivity != null) {
			mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	public void showToast(String msg) {
		CustomToast.showToast(mContext, msg);
	}

	/** Receives the events of EventUtil once the subclass has registered; the base ignores them. */
	public void onEventMainThread(EventBean event) {
	}
}
