package com.zenbefen.android.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * Base of the user centre fragments. It reads the module's sign and configuration, gives the
 * subclass a context, the database and an action bar, and calls the subclass hooks: initActionBar,
 * initViews (which builds mContentView) and, on every resume, setOnResume.
 */
public class ModUserCenterBaseFragement extends Fragment {

	protected Context mContext;
	protected String sign;
	protected Map<String, String> module_data;
	protected FinalDb fdb;
	protected BaseActionBar actionBar;
	protected View mContentView;
	/** The signed-in user, once setUserData has received it. */
	protected UserBean dataBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		if (getArguments() != null) {
			sign = getArguments().getString("sign");
		}
		module_data = ConfigureUtils.getModuleData(sign);
		fdb = Util.getFinalDb();
		actionBar = new BaseActionBar(mContext);
		initActionBar();
		// The subclass builds mContentView here and sets its own listeners at the end of it.
		initViews(inflater);
		return mContentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// TODO(#6): load the signed-in user from the user api and hand it to setUserData.
		setOnResume();
	}

	/** Styles the action bar; subclasses call this first. */
	protected void initActionBar() {
	}

	/** Builds mContentView. */
	void initViews(LayoutInflater inflater) {
	}

	/** Sets the click and scroll listeners of the content view. */
	protected void setListeners() {
	}

	/** Refreshes the shown user state each time the fragment resumes. */
	void setOnResume() {
	}

	/** Shows the user loaded from the user api. */
	void setUserData(UserBean bean) {
		dataBean = bean;
	}

	/** Called when the screen is swiped from left to right. */
	public void left2Right() {
	}
}
