package com.zenbefen.android.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.variable.Variable;

import net.tsz.afinal.db.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the user centre fragments. It reads the module's sign and configuration, gives the
 * subclass a context, the database and an action bar (laid over or above mContentView), and calls
 * the subclass hooks: initActionBar, initViews (which builds mContentView) and, on every resume,
 * setOnResume. While a user token is set it loads the user from the configured user api
 * ("user_info", asked with the token as access_token) and hands the user to setUserData.
 */
public class ModUserCenterBaseFragement extends Fragment {

	/** Api key of the signed-in user's profile. */
	private static final String USER_INFO_API = "user_info";

	protected Context mContext;
	protected String sign;
	protected Map<String, String> module_data;
	protected FinalDb fdb;
	protected BaseActionBar actionBar;
	protected View mContentView;
	/** The signed-in user, once setUserData has received it. */
	protected UserBean dataBean;
	/** The token whose user dataBean is. */
	private String userToken;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		if (getArguments() != null) {
			sign = getArguments().getString("sign");
		}
		module_data = ConfigureUtils.getModuleData(sign);
		fdb = Util.getFinalDb();
		actionBar = new BaseActionBar(mContext);
		actionBar.setModuleData(module_data);
		actionBar.setBackVisible(false);
		initActionBar();
		// The subclass builds mContentView here and sets its own listeners at the end of it.
		initViews(inflater);
		RelativeLayout layout = new RelativeLayout(mContext);
		if (mContentView != null) {
			layout.addView(mContentView, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			actionBar.attachContent(mContentView);
		}
		layout.addView(actionBar);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Util.isEmpty(Variable.SETTING_USER_TOKEN)) {
			dataBean = null;
		} else {
			// Until the user api answers, the user is the one the session holds, also after the
			// login changed to another account.
			if (dataBean == null || !Variable.SETTING_USER_TOKEN.equals(userToken)) {
				userToken = Variable.SETTING_USER_TOKEN;
				setUserData(sessionUser());
			}
			loadUser();
		}
		setOnResume();
	}

	/** The user as the signed-in session knows it (name, avatar, mobile, type). */
	private static UserBean sessionUser() {
		UserBean bean = new UserBean();
		bean.setNick_name(Variable.SETTING_USER_NAME);
		bean.setAvatar(Variable.SETTING_USER_AVATAR);
		bean.setMobile(Variable.SETTING_USER_MOBILE);
		bean.setType(Variable.SETTING_USER_TYPE);
		return bean;
	}

	/** Asks the user api for the token's user; a user whose token is still current goes to setUserData. */
	private void loadUser() {
		final String token = Variable.SETTING_USER_TOKEN;
		Map<String, String> params = new HashMap<>();
		params.put("access_token", token);
		String url = ConfigureUtils.getUrl(ConfigureUtils.getApiData(sign), USER_INFO_API, params);
		DataRequestUtil.getInstance(mContext).request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				if (!isAdded() || getView() == null || !token.equals(Variable.SETTING_USER_TOKEN)) {
					return;
				}
				try {
					JSONObject obj = new JSONObject(response);
					UserBean bean = new UserBean();
					bean.setType(JsonUtil.parseJsonBykey(obj, "type"));
					bean.setNick_name(JsonUtil.parseJsonBykey(obj, "nick_name"));
					bean.setAvatar(JsonUtil.parseJsonBykey(obj, "avatar"));
					bean.setBrief(JsonUtil.parseJsonBykey(obj, "brief"));
					bean.setMobile(JsonUtil.parseJsonBykey(obj, "mobile"));
					setUserData(bean);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, null);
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
