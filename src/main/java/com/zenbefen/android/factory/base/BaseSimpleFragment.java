package com.zenbefen.android.factory.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.util.ui.SystemBarTintManager;
import com.zenbefen.android.util.CustomToast;

/**
 * Base of the module page fragments: on BaseFragment's sign, configuration and helpers, builds
 * the page: {@link #layout_4}, a RelativeLayout holding the content from
 * {@link #getContentView(LayoutInflater)} (index 0, also kept as mContentView) and the action bar
 * above it (the last child). The action bar's back button shows when the host screen is not the task's root and
 * closes it.
 */
public class BaseSimpleFragment extends BaseFragment {

	protected BaseActionBar actionBar;
	/** The page's root: content, then the action bar. */
	protected ViewGroup layout_4;
	/** Height of the status bar when the window is drawn under it, else 0. */
	protected int barHeight;
	protected SystemBarTintManager tintManager;
	/** Told of the list's scrolling when the page sits under a column bar; may be null. */
	protected ColumnScrollChangedListener columnScrollChangedListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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

	public void showToast(String msg) {
		CustomToast.showToast(mContext, msg);
	}
}
