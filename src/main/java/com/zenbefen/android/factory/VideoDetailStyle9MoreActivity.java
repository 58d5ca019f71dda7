/*
 * Lists the items of one column in a recycler list and returns the tapped item's id and position
 * as RESULT_OK to the caller. All loading runs in onLoadMore, the RecyclerDataLoadListener
 * callback registered with setListLoadCall. A first refresh on an empty list shows a cached
 * response from fdb, keyed by URL, before the network answer arrives. A successful refresh then
 * replaces the list and stores the new response under that key.
 */
package com.zenbefen.android.factory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zenbefen.android.factory.adapter.NewsDetail9Adapter;
import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.callbacks.INewsItemClickListener;
import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.simpleutil.NewsDetailApiUtil;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.DetailJsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;

public class VideoDetailStyle9MoreActivity extends BaseSimpleActivity implements RecyclerDataLoadListener {


    private RecyclerViewLayout mRecyclerView;
    private String column_id;
    private NewsDetail9Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRecyclerView = new RecyclerViewLayout(mContext);
        setContentView(mRecyclerView);

        actionBar.setTitle(ResourceUtils.getString(R.string.news9_past_programe));

        // The "id" extra is used here as the column id for the contents URL.
        column_id = bundle.getString("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setListLoadCall(this);


        mAdapter = new NewsDetail9Adapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is set before the first refresh starts, so any data loaded goes into it.
        mRecyclerView.onRefresh(true);

        mAdapter.setOnItemClickListener(new INewsItemClickListener() {
            @Override
            public void onItemClickListener(VideoDetailBean vBean, int position) {
                // The caller reads the chosen item's id and list position from the result intent.
                Intent intent = new Intent();
                intent.putExtra("id", vBean.getId());
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onLoadMore(RecyclerListener recyclerLayout, final boolean isRefresh) {
        // Loading more asks from the number already listed; a refresh asks the first page.
        final String url = NewsDetailApiUtil.getContentsUrl(column_id) + (isRefresh ? "" : "&offset=" + mAdapter.getAdapterItemCount());
        // The cache is only read for the first page while nothing is listed. Its key is the
        // refresh URL, which carries no offset.
        if (isRefresh && mAdapter.getAdapterItemCount() == 0) {
            DBDetailBean db = (DBDetailBean) Util.find(fdb, DBDetailBean.class, url);
            if (db != null) {
                ArrayList<VideoDetailBean> data = DetailJsonUtil.getContentsList(db.getData(), null, false);
                if (data != null && data.size() >= 0) {
                    mAdapter.appendData(data);
                    mRecyclerView.showData(true);
                }
            }
        }


        mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // For an invalid response, the empty view appears only when nothing is listed.
                // Otherwise the spinner stops and the current items stay.
                if (!ValidateHelper.isValidData(mContext, response)) {
                    if (isRefresh && mAdapter.getAdapterItemCount() == 0) {
                        mRecyclerView.showEmpty();
                    } else {
                        mRecyclerView.stopRefresh();
                    }
                    return;
                }
                ArrayList<VideoDetailBean> data = DetailJsonUtil.getContentsList(response, null, false);
                if (isRefresh) {
                    // Clearing on refresh also drops the items shown from cache. If the refresh
                    // then returns no items, the count is 0 and the empty view appears.
                    mAdapter.clearData();
                }
                if (data == null || data.size() == 0) {
                    // On a load-more with no new items the list is not empty, so the code falls
                    // through to showData and the existing items stay.
                    if (mAdapter.getAdapterItemCount() == 0) {
                        mRecyclerView.showEmpty();
                        return;
                    }
                } else {
                    if (isRefresh) {
                        // Only first-page responses are cached, under the same URL key that is
                        // read above.
                        Util.save(fdb, DBDetailBean.class, response, url);
                    }
                    mAdapter.appendData(data);
                }
                mRecyclerView.showData(true);
            }
        }, new DataRequestUtil.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // A request error shows the failure page only when nothing is listed. Otherwise
                // the spinner stops and the existing items remain.
                if (isRefresh && mAdapter.getAdapterItemCount() == 0) {
                    mRecyclerView.showFailure();
                } else {
                    mRecyclerView.stopRefresh();
                }
            }
        });
    }
}
