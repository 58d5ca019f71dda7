package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.SystemBarTintManager;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * Base of the screens: reads the Intent's extras ({@link #bundle}) and the module's sign and
 * configuration, and shows {@link #layout_4}, a RelativeLayout holding a content frame and the
 * action bar above it. setContentView puts the subclass's layout in the content frame, so the
 * bar stays on top. The bar's back button and the back key call {@link #goBack()}.
 */
public class BaseSimpleActivity extends FragmentActivity {

	protected Context mContext;
	protected Activity mActivity;
	protected LayoutInflater mLayoutInflater;
	/** The Intent's extras; empty when it has none. */
	protected Bundle bundle;
	protected String sign;
	protected Map<String, String> module_data;
	protected Map<String, String> api_data;
	protected FinalDb fdb;
	protected DataRequestUtil mDataRequestUtil;
	protected BaseActionBar actionBar;
	protected SystemBarTintManager tintManager;
	/** The screen's root: the content frame, then the action bar. */
	protected ViewGroup layout_4;
	/** The view given to setContentView. */
	protected View mContentView;
	/** Loading, failure and retry views; made by initBaseViews. */
	protected View mRequestLayout;
	protected View mLoadingFailureLayout;
	protected View mFailureRetryText;

	/** Holds the content and, over it, the loading and failure views. */
	private FrameLayout contentFrame;
	private BaseStateViews stateViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivity = this;
		mLayoutInflater = LayoutInflater.from(this);
		bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		sign = bundle.getString("sign");
		module_data = ConfigureUtils.getModuleData(sign);
		api_data = ConfigureUtils.getApiData(sign);
		fdb = Util.getFinalDb();
		mDataRequestUtil = DataRequestUtil.getInstance(this);
		tintManager = new SystemBarTintManager(this);

		actionBar = new BaseActionBar(this);
		actionBar.setModuleData(module_data);
		actionBar.setOnMenuClickListener(new BaseActionBar.OnMenuClickListener() {
			@Override
			public void onMenuClick(int id, View view) {
				BaseSimpleActivity.this.onMenuClick(id, view);
			}
		});
		initActionBar();

		layout_4 = new RelativeLayout(this);
		contentFrame = new FrameLayout(this);
		layout_4.addView(contentFrame, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout_4.addView(actionBar);
		actionBar.attachContent(contentFrame);
		super.setContentView(layout_4);
		right2Left();
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(LayoutInflater.from(this).inflate(layoutResID, contentFrame, false));
	}

	@Override
	public void setContentView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		setContentView(view, params != null ? params : new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Puts view in the content frame under the action bar, replacing the one set before. */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (contentFrame == null) {
			super.setContentView(view, params);
			return;
		}
		if (mContentView != null) {
			contentFrame.removeView(mContentView);
		}
		mContentView = view;
		contentFrame.addView(view, 0, params);
	}

	/** Styles the action bar; subclasses call this first. */
	protected void initActionBar() {
	}

	/**
	 * Lays the loading and failure views over the content and shows the loading view. A tap on
	 * the retry text reloads the screen (recreate) unless the subclass sets its own click.
	 */
	protected void initBaseViews() {
		if (stateViews == null) {
			stateViews = new BaseStateViews(this);
			stateViews.addTo(contentFrame);
			mRequestLayout = stateViews.requestLayout;
			mLoadingFailureLayout = stateViews.loadingFailureLayout;
			mFailureRetryText = stateViews.failureRetryText;
			mFailureRetryText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					stateViews.showLoading();
					recreate();
				}
			});
		}
		stateViews.showLoading();
	}

	/**
	 * Hides the loading and failure views and shows view (a View; null for the content set with
	 * setContentView), fading it in when fade is true.
	 */
	protected void showContentView(boolean fade, Object view) {
		if (stateViews == null) {
			initBaseViews();
		}
		stateViews.showContent(view instanceof View ? (View) view : mContentView, fade);
	}

	/**
	 * Shows the failure view over the content, fading it in when fade is true; view (a View) is
	 * hidden too, null hides nothing more.
	 */
	protected void showLoadingFailureContainer(boolean fade, Object view) {
		if (stateViews == null) {
			initBaseViews();
		}
		stateViews.showFailure(view instanceof View ? (View) view : null, fade);
	}

	/** A tap on the action bar's back button (id {@link BaseActionBar#MENU_BACK}) or a menu. */
	public void onMenuClick(int id, View view) {
		if (id == BaseActionBar.MENU_BACK) {
			goBack();
		}
	}

	/** Closes the screen with the back slide. */
	public void goBack() {
		finish();
		left2Right();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	/** The slide of a screen going away (left to right); called after finish. */
	protected void left2Right() {
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/** The slide of a screen coming in (right to left); called when the screen is made. */
	protected void right2Left() {
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/** Toasts the string resource resId; duration as for CustomToast.showToast. */
	public void showToast(int resId, int duration) {
		CustomToast.showToast(this, getString(resId), duration);
	}

	/** Receives the events of EventUtil once the subclass has registered; the base ignores them. */
	public void onEventMainThread(EventBean event) {
	}

	/** Shows one answer of a detail url; false when it cannot be read. */
	protected interface DetailAnswer {
		boolean show(String json);
	}

	/**
	 * Shows the answer of url cached in the database first, then the network's, which is cached
	 * when it can be shown; the failure view shows when neither could be shown.
	 */
	protected void loadCacheFirst(final String url, final DetailAnswer answer) {
		DBDetailBean cached = (DBDetailBean) Util.find(fdb, DBDetailBean.class, url);
		final boolean shownCached = cached != null && answer.show(cached.getData());
		mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				if (answer.show(response)) {
					Util.save(fdb, DBDetailBean.class, response, url);
				} else if (!shownCached) {
					showLoadingFailureContainer(true, null);
				}
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				if (!shownCached) {
					showLoadingFailureContainer(true, null);
				}
			}
		});
	}
}
