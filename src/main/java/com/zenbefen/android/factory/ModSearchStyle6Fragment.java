/*
 * Runs a search screen that swaps one container between a search-history fragment and a result
 * fragment, driven by the search box, its cancel text and callbacks from those two children.
 * showHistory picks the child, creates each one only once and caches it in fmap, and
 * replaceFragment commits the swap with a direction-based slide. A submitted keyword, typed or
 * tapped in history, passes through goSearchList, which saves it to the local database, switches
 * to results and posts it as an event under sign. getContentView must run before any listener
 * fires, because it finds the views and first shows history.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.SearchHistoryBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.fragment.Search6HistoryFragment;
import com.zenbefen.android.factory.fragment.Search6ResultFragment;
import com.zenbefen.android.factory.modsearchstyle6.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.utils.SearchUtil;
import com.zenbefen.android.factory.views.listener.OnSearchContentListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.ResourceUtils;

import java.util.HashMap;
import java.util.List;

public class ModSearchStyle6Fragment extends BaseSimpleFragment{
	
	private EditText mSearch6_edit;
	private TextView mSearch6_cancle;
	private LinearLayout mSearch6_top_view;
	private Search6HistoryFragment search6HistoryFragment;
	private Search6ResultFragment search6ResultFragment;
	private RelativeLayout mSearch6_fragment_layout;
	private int keyIndex=0;//0为历史记录，1为搜索结果
	/**
	 * Starts at -1 so the first showHistory call never matches keyIndex and always commits a
	 * transaction.
	 */
	private int olderIndex=-1;
	/**
	 * Caches each child fragment under "0" (history) or "1" (results), so switching back reuses
	 * the same instance instead of creating a new one.
	 */
	private HashMap<String, Fragment> fmap=new HashMap<String, Fragment>();
	/**
	 * Holds the last argument passed to showHistory; the search box click reads it to skip
	 * re-showing history.
	 */
	private boolean isHistory;
	/**
	 * Stays true until the first history fragment is shown, so that first show has no slide
	 * animation.
	 */
	private boolean isFirst=true;
	
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		// The action bar is hidden and gone; the search top view is pushed down by barHeight in
		// initView instead.
		actionBar.setHide_actionBar(true);
		actionBar.setVisibility(View.GONE);
	}
	
	@Override
	public void left2Right() {

	}

	@Override
	public void right2Left() {

	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		mContentView = inflater.inflate(R.layout.search6_main_layout, null);
		// Requires non-null arguments. The MENU_HEIGHT passed in is kept only for a "more" module;
		// otherwise the configured menuActualHeight is used, falling back to menuHeight and then
		// 0, and the result becomes bottom padding after Util.toDip.
		int menuHeight = getArguments().getInt(Constants.MENU_HEIGHT);
		if (!ConfigureUtils.isMoreModule(sign)){
			menuHeight = ConfigureUtils.getMultiNum(ConfigureUtils.config_map,"attrs/menuActualHeight",
					ConfigureUtils.getMultiNum(ConfigureUtils.config_map,"attrs/menuHeight", 0));
		}
		mContentView.setPadding(0, 0, 0, Util.toDip(menuHeight));
		// initView must run first because setListener attaches to the views it finds;
		// showHistory(true) then commits the history fragment, since olderIndex is still -1.
		initView();
		setListener();
		showHistory(true);
		return mContentView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume clears the search box and sets adjustResize so the window resizes for the
		// keyboard; toggleSoftInput flips the keyboard state with no show flags and
		// HIDE_NOT_ALWAYS as the hide flag.
		mSearch6_edit.setText("");
		mActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * initView方法是初始化布局
	 */
	private void initView() {

		mSearch6_top_view = (LinearLayout) mContentView
				.findViewById(R.id.search6_top_view);
		mSearch6_edit = (EditText) mContentView
				.findViewById(R.id.search6_edit);
		mSearch6_cancle = (TextView) mContentView
				.findViewById(R.id.search6_cancle);
		mSearch6_fragment_layout = (RelativeLayout) mContentView
				.findViewById(R.id.search6_fragment_layout);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearch6_top_view
				.getLayoutParams();
		// Mutates the top view's existing LinearLayout params in place, so its parent must be a
		// LinearLayout or the cast throws.
		params.setMargins(0, barHeight, 0, 0);
		// 为搜索框添加drawableleft
		Util.setCompoundDrawables(mSearch6_edit, Util.toDip(16.0f), Util.toDip(16.0f), 0);

	}

	private void setListener() {
		mSearch6_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				/**
				 * 判断搜索框文字是否为空，为空则隐藏键盘，不为空则清空搜索框
				 */
				if (Util.isEmpty(mSearch6_edit.getText().toString())) {
					Util.hideSoftInput(mSearch6_edit);
				} else {
					mSearch6_edit.setText("");

					/** 显示历史搜索 */
					showHistory(true);
				}
			}
		});

		/**
		 * 点击键盘搜索按钮触发的事件
		 */
		mSearch6_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						boolean isSearch = false;
						// Handles both the IME search action and an Enter key event; event is null
						// for IME actions, hence the check. Returning true consumes the action.
						if ((actionId == EditorInfo.IME_ACTION_SEARCH)|| (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							String keyword = v.getText().toString();
							goSearchList(keyword);
							isSearch = true;
						}
						return isSearch;

					}
				});

		/**
		 * 搜索框点击事件
		 */
		mSearch6_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// showHistory would do nothing when history is already shown, because olderIndex
				// equals keyIndex; the flag just avoids the call.
				if (!isHistory) {
					/** 显示历史搜索 */
					showHistory(true);
				}
			}
		});

	}
	/**
	 * 跳转搜索结果列表
	 */
	public void goSearchList(String keyword) {
		if (Util.isEmpty(keyword)) {
			CustomToast.showToast(mContext, ResourceUtils.getString(R.string.search6_empty_reming_tv));
		} else {
			// Writes the keyword back to the box, which matters when it came from a tapped history
			// entry rather than typing.
			mSearch6_edit.setText(keyword);
			/** 把光标定到最后 */
			mSearch6_edit.setSelection(keyword.length());
			/** 保存至历史搜索记录 */
			if (!Util.isEmpty(keyword.trim())) {
				saveToHistory(keyword);
			}
			/** 隐藏历史搜索记录 */
			showHistory(false);
			
			// No request is made here; the keyword goes out as a SearchKeyWord event for this
			// sign, after the switch to results has been requested.
			EventUtil.getInstance().post(sign, "SearchKeyWord", keyword);
		}
	}

    /**
     * 从搜索结果返回历史搜索
     */
	private OnSearchContentListener onSearchContentListener = new OnSearchContentListener() {
		
		// Called from the result fragment to go back: history is shown again and the keyboard
		// reopens on the search box.
		@Override
		public void setOnSearchContentListener() {
			showHistory(true);
			SearchUtil.showSoftInput(mContext,mSearch6_edit);
		}
	};
	
	/**
	 * 保存历史搜索记录
	 */
	private void saveToHistory(String keyword) {
		SearchHistoryBean bean = new SearchHistoryBean();
		bean.setKeyword(keyword);
		bean.setSavetime(System.currentTimeMillis()+"");
		// 转义单引号，避免拼接的查询条件出错
		String where = "keyword='" + keyword.replace("'", "''") + "'";
		// fdb is the inherited database handle. Any rows with the same keyword are deleted before
		// saving, so a keyword appears once with its newest savetime; for it's the filter is
		// keyword='it''s'.
		List<SearchHistoryBean> list =fdb.findAllByWhere(SearchHistoryBean.class, where);
		if (list != null && list.size() != 0) {
			fdb.deleteByWhere(SearchHistoryBean.class, where);
			fdb.save(bean);
		}else{
			fdb.save(bean);
		}
	}

	private void showHistory(boolean isHistory) {
		this.isHistory = isHistory;

		/** 展示历史搜索记录 */
		if (isHistory) {
			keyIndex = 0;
		} else {
			keyIndex = 1;
		}
		// A request for the view already shown is a no-op; e.g. two goSearchList calls in a row
		// from history commit only one transaction.
		if (olderIndex != keyIndex) {
			/**
			 * 切换展示内容
			 */
			olderIndex = keyIndex;
			// Keys are the string form of keyIndex.
			if (fmap.get(""+keyIndex) != null) {
				replaceFragment(fmap.get(""+keyIndex));
			} else {
				if (keyIndex==0) {
					search6HistoryFragment = Search6HistoryFragment.newInstance(sign, this);
					fmap.put(""+keyIndex, search6HistoryFragment);
					// Taps on a history entry come back through listener into goSearchList.
					search6HistoryFragment.setSearchListener(listener);
					replaceFragment(search6HistoryFragment);
				}else{
					search6ResultFragment = Search6ResultFragment.newInstance(sign, this);
					// The result fragment returns to history through onSearchContentListener.
					search6ResultFragment.setOnSearchContentListener(onSearchContentListener);
					fmap.put(""+keyIndex, search6ResultFragment);
					replaceFragment(search6ResultFragment);
				}
			}
		}
	}

	/**
	 * Runs a tapped history keyword through goSearchList, the same path as a keyboard search.
	 */
	private IReplaceFragmentListener listener = new IReplaceFragmentListener() {
		
		@Override
		public void next(String keywords) {// 点击搜索历史记录后执行搜索
			goSearchList(keywords);
		}
	};

	private void replaceFragment(Fragment newFragment) {
		// keyIndex is already updated by showHistory, so the keyboard is hidden only when results
		// are being shown.
		if (keyIndex==1) {
			Util.hideSoftInput(mSearch6_edit);
		}
		// A new Bundle holding sign is set on every call, also on a cached fragment being shown
		// again.
		Bundle b = new Bundle();
		b.putString("sign", sign);
		newFragment.setArguments(b);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// Results slide in from the right; history slides in from the left, except on its first
		// show.
		if (newFragment instanceof Search6ResultFragment) {
			transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		} else {
			if (!isFirst) {
				transaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right);
			}
			isFirst=false;
		}
		transaction.replace(R.id.search6_fragment_layout, newFragment);
		// Commits without the saved-state check, so it does not throw after onSaveInstanceState,
		// but the change can be lost if state is restored.
		transaction.commitAllowingStateLoss();

	}

	/**
	 * Implemented by the listener field and handed to the history fragment through
	 * setSearchListener.
	 */
	public interface IReplaceFragmentListener {
		/**
		 * 点击历史搜索记录之后的回调
		 * 
		 * @param keywords
		 *            搜索关键字
		 */
		public void next(String keywords);
	}

}
