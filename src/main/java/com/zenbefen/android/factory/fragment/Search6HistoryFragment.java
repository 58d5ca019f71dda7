/*
 * Shows the search screen's idle state: past search keywords as tappable chips and a two-column
 * grid of hot search terms. onCreateView finds the views and builds the adapter, then starts both
 * loads; history rows are read from fdb on a pooled thread and handed back through handler, while
 * hot terms are drawn first from the cached textsearch response and then from the network. Every
 * tap, on a chip or a grid item, goes through searchListener to the listener given by
 * setSearchListener.
 */
package com.zenbefen.android.factory.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenbefen.android.factory.ModSearchStyle6Fragment;
import com.zenbefen.android.factory.adapter.Search6HotAdapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.SearchHistoryBean;
import com.zenbefen.android.factory.bean.SearchHotBean;
import com.zenbefen.android.factory.modsearchstyle6.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.utils.SearchParseJson;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.ThreadPoolUtil;

import java.util.ArrayList;

/**
 * Search6历史 Fragment
 *
 */

public class Search6HistoryFragment extends BaseFragment {

    private RelativeLayout mSearch6_history_view;
    private TextView mSearch6_history_tv;
    private ImageView mSearch6_history_clear;
    private FlexboxLayout mSearch6_history_flexbox;

    private RelativeLayout mSearch6_hot_view;
    private RecyclerView mSearch6_hot_rv;

    /**
     * historyList is assigned on a pool thread in getHistoryData and read later in handler and
     * setHistoryData; hotList holds whichever parse ran last, cache or network.
     */
    private ArrayList<SearchHistoryBean> historyList;
    private ArrayList<SearchHotBean> hotList;

    private Search6HotAdapter mAdapter;
    private ModSearchStyle6Fragment.IReplaceFragmentListener goResultListener;

    /**
     * Only sign is kept, under the "sign" argument key, so it survives the fragment being
     * recreated from its arguments; the search listener must still be supplied through
     * setSearchListener.
     */
    public static final Search6HistoryFragment newInstance(String sign, ModSearchStyle6Fragment modSearchStyle6Fragment) {
        Search6HistoryFragment f = new Search6HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView must run first because initListener and both loaders use the
        // views and mAdapter it sets up.
        mContentView = inflater.inflate(R.layout.search6_history_layout, null);

        initView();
        initListener();
        getHistoryData();
        getHotData();

        return mContentView;
    }

    private void initView() {
        mSearch6_history_view = (RelativeLayout) mContentView.findViewById(R.id.search6_history_view);
        mSearch6_history_tv = (TextView) mContentView.findViewById(R.id.search6_history_tv);
        mSearch6_history_clear = (ImageView) mContentView.findViewById(R.id.search6_history_clear);
        mSearch6_history_flexbox = (FlexboxLayout) mContentView.findViewById(R.id.search6_history_flexbox);

        mSearch6_hot_view = (RelativeLayout) mContentView.findViewById(R.id.search6_hot_view);
        mSearch6_hot_rv = (RecyclerView) mContentView.findViewById(R.id.search6_hot_rv);

        mAdapter = new Search6HotAdapter(mContext);
        mAdapter.setSearchListener(searchListener);

        // Two columns; the decoration adds a 10dp gap to the right of and below every cell,
        // including the last column and last row.
        mSearch6_hot_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mSearch6_hot_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = Util.dip2px(10);
                outRect.bottom = Util.dip2px(10);
            }
        });
        mSearch6_hot_rv.setAdapter(mAdapter);
    }

    private void initListener() {
        mSearch6_history_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored rows are removed first, then the section is hidden and its chips dropped,
                // so the screen matches the emptied store without a reload.
                deleteFormHistory();
                Util.setVisibility(mSearch6_history_view, View.GONE);
                mSearch6_history_flexbox.removeAllViews();
            }
        });
    }

    public interface ISearchListener {
        void next(String keyWord);
    }

    /**
     * Shared by the hot adapter and the history chips; goResultListener stays null until
     * setSearchListener runs, so it must be set before any keyword can be tapped.
     */
    private ISearchListener searchListener = new ISearchListener() {
        @Override
        public void next(String keyWord) {
            goResultListener.next(keyWord);
        }
    };

    private void getHistoryData() {
        ThreadPoolUtil.executeCachedThread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread so the read does not block the UI; views are not
                // touched here, and empty message 0 hands control to handler instead.
                historyList = (ArrayList<SearchHistoryBean>) fdb.findAll(SearchHistoryBean.class, "id");
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread that constructs the
     * fragment and handleMessage runs there; a null or empty list hides the history section.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (historyList != null && historyList.size() != 0) {
                Util.setVisibility(mSearch6_history_view, View.VISIBLE);
                setHistoryData();
            } else {
                Util.setVisibility(mSearch6_history_view, View.GONE);
            }
        }
    };

    private void setHistoryData() {
        // Existing chips are cleared first so a second load does not show each keyword twice.
        if (mSearch6_history_flexbox.getChildCount() > 0) {
            mSearch6_history_flexbox.removeAllViews();
        }
        for (final SearchHistoryBean bean : historyList) {
            TextView textView = new TextView(mContext);
            textView.setText(bean.getKeyword());
            textView.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            textView.setTextSize(14);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            textView.setHeight(Util.dip2px(33));
            textView.setPadding(Util.toDip(10), 0, Util.toDip(10), 0);
            textView.setBackgroundResource(R.drawable.search6_history_item_bg);

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(Util.toDip(5), 0, Util.toDip(5), Util.toDip(10));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is final per loop pass, so each chip's listener captures its own
                    // keyword.
                    searchListener.next(bean.getKeyword());
                }
            });

            mSearch6_history_flexbox.addView(textView, params);
        }
    }

    private void getHotData() {
        // The request URL is also the cache key, so the cached row read here and the save below
        // refer to the same entry.
        final String url = ConfigureUtils.getUrl(api_data, "textsearch");
        DBDetailBean bean = (DBDetailBean) Util.find(fdb, DBDetailBean.class, url);
        // Cached data is shown at once when present; the network request below runs either way.
        if (bean != null) {
            hotList = SearchParseJson.getHotList(bean.getData());
            setHotData();
        }

        mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
            @Override
            public void successResponse(String result) {
                // The cache is replaced and the grid updated only when the result validates and
                // parses to at least one item; otherwise the grid keeps what the cache showed.
                if (ValidateHelper.isHogeValidData(mContext, result, false)) {
                    hotList = SearchParseJson.getHotList(result);
                    if (hotList != null && hotList.size() > 0) {
                        Util.save(fdb, DBDetailBean.class, result, url);
                        setHotData();
                    }
                }
            }
        }, null);
    }

    private void setHotData() {
        Util.setVisibility(mSearch6_hot_view, View.VISIBLE);
        mAdapter.appendData(hotList);
    }

    public void setSearchListener(ModSearchStyle6Fragment.IReplaceFragmentListener listener) {
        this.goResultListener = listener;
    }

    /**
     * 删除本地所有历史
     */
    public void deleteFormHistory() {
        // Runs synchronously on the caller's thread; from the clear button that is the thread
        // dispatching clicks.
        fdb.deleteByWhere(SearchHistoryBean.class, null);
    }
}
