package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.library.bean.EventBean;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * Base of the plain (bar-less) fragments: reads the module's sign from the arguments and its
 * configuration, and gives the subclass a context, the database and the request helper. The
 * subclass builds {@link #mContentView} in its own onCreateView; {@link #initBaseViews()} then
 * lays the loading and failure views over it.
 */
public class BaseFragment extends Fragment {

	protected Context mContext;
	protected Activity mActivity;
	protected String sign;
	protected Map<String, String> module_data;
	protected Map<String, String> api_data;
	protected FinalDb fdb;
	protected DataRequestUtil mDataRequestUtil;
	/** The subclass's root view. */
	protected View mContentView;
	/** Loading view, shown by initBaseViews until the subclass hides it. */
	protected View mRequestLayout;
	/** Load-failure view, hidden at first. */
	protected View mLoadingFailureLayout;
	/** The retry text inside {@link #mLoadingFailureLayout}; the subclass sets its click. */
	protected View mFailureRetryText;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		mActivity = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fdb = Util.getFinalDb();
		mDataRequestUtil = DataRequestUtil.getInstance(mContext);
		getModuleData();
	}

	/**
	 * Reads sign from the arguments (keeping one set before when they have none) and the
	 * module's configuration; subclasses read their other arguments here too.
	 */
	protected void getModuleData() {
		Bundle arguments = getArguments();
		if (arguments != null && arguments.getString("sign") != null) {
			sign = arguments.getString("sign");
		}
		module_data = ConfigureUtils.getModuleData(sign);
		api_data = ConfigureUtils.getApiData(sign);
	}

	/**
	 * Adds the loading and failure views to {@link #mContentView} (when it is a ViewGroup; in a
	 * vertical LinearLayout they come after its other children) and shows the loading view.
	 */
	protected void initBaseViews() {
		BaseStateViews views = new BaseStateViews(mContext);
		if (mContentView instanceof ViewGroup) {
			views.addTo((ViewGroup) mContentView);
		}
		mRequestLayout = views.requestLayout;
		mLoadingFailureLayout = views.loadingFailureLayout;
		mFailureRetryText = views.failureRetryText;
		views.showLoading();
	}

	/** The host screen's slide for going back (left to right); call it right after finishing. */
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

	/** Receives the events of EventUtil once the subclass has registered; the base ignores them. */
	public void onEventMainThread(EventBean event) {
	}
}
