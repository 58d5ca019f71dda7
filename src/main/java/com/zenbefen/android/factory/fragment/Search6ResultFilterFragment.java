/*
 * Shows one page at a time of search results for a keyword, filtered by bundle, time and sort
 * order, in a pull-to-refresh list. newInstance packs the filters into the arguments,
 * getModuleData copies them into fields, and onCreateView builds the list and starts a refresh.
 * onLoadMore turns the current fields into a request URL, shows any cached first page at once,
 * then replaces or appends rows from the response. Events tagged with this fragment's sign change
 * one filter field and start over from the first page.
 */
package com.zenbefen.android.factory.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenbefen.android.factory.adapter.Search6ResultFilterAdapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.SearchResultBean;
import com.zenbefen.android.factory.modsearchstyle6.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.utils.SearchParseJson;
import com.zenbefen.android.factory.views.listener.OnSearchContentListener;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;

import java.util.ArrayList;

public class Search6ResultFilterFragment extends BaseFragment implements
        RecyclerDataLoadListener {

    private RecyclerViewLayout recyclerViewLayout;
    private Search6ResultFilterAdapter adapter;

    /**
     * Read only once, when initView hands it to the list layout, so it must be set before
     * onCreateView to have any effect.
     */
    private OnSearchContentListener onSearchContentListener;

    public void setOnSearchContentListener(OnSearchContentListener onSearchContentListener) {
        this.onSearchContentListener = onSearchContentListener;
    }

    /**
     * The argument keys must match those read in getModuleData; "sign" is stored here too but that
     * method does not read it.
     */
    public static final Search6ResultFilterFragment newInstance(String sign, String bundle_id, String selectedTime, String order_by, String keyWord) {
        Search6ResultFilterFragment fragement = new Search6ResultFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putString("UpdataFliterType", bundle_id);
        bundle.putString("UpdataFliterTime", selectedTime);
        bundle.putString("UpdataFliterOrder", order_by);
        bundle.putString("SearchKeyWord", keyWord);
        fragement.setArguments(bundle);
        return fragement;
    }

    /**
     * Filter state sent as query parameters on every request; it starts from the arguments and is
     * replaced by events.
     */
    private String selectedTime;
    private String order_by, bundle_id, keyWord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must exist before registering, because any event handler calls startRefresh on
        // recyclerViewLayout.
        initView();
        // Paired with the unregister in onDestroy.
        EventUtil.getInstance().register(this);
        return recyclerViewLayout;
    }

    @Override
    protected void getModuleData() {
        super.getModuleData();
        bundle_id = getArguments().getString("UpdataFliterType");
        selectedTime = getArguments().getString("UpdataFliterTime");
        order_by = getArguments().getString("UpdataFliterOrder");
        keyWord = getArguments().getString("SearchKeyWord");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        recyclerViewLayout = new RecyclerViewLayout(mContext);
        recyclerViewLayout.setBackgroundColor(Color.TRANSPARENT);
        recyclerViewLayout.getRecyclerview().addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 15dp gap above every row, including the first.
                outRect.top = Util.dip2px(15);
            }
        });
        // Gets the theme colour as an ARGB int and drops the alpha byte: 0xff0071FF gives
        // "ff0071ff", and substring(2) makes "#0071ff".
        int colorSche = ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#ff0071FF");
        String attrsColorSche = "#" + Integer.toHexString(colorSche).substring(2);
        adapter = new Search6ResultFilterAdapter(mContext, sign, attrsColorSche);
        recyclerViewLayout.setAdapter(adapter);
        recyclerViewLayout.setListLoadCall(this);
        recyclerViewLayout.setPullRefreshEnable(true);
        // Loads the first page as soon as the list is built, with no event needed.
        recyclerViewLayout.startRefresh();

        // Passes the listener's value at this moment; a later setter call does not reach the
        // layout.
        recyclerViewLayout.setOnSearchContentListener(onSearchContentListener);
    }

    @Override
    public void left2Right() {

    }

    @Override
    public void right2Left() {

    }

    @Override
    public void onEventMainThread(EventBean eventBean) {
        super.onEventMainThread(eventBean);
        // The three checks are independent, and each matching event replaces one filter and
        // reloads from offset 0.
        if (EventUtil.isEvent(eventBean, sign, "UpdataKeyWord")) {
            this.keyWord = (String) eventBean.object;
            recyclerViewLayout.startRefresh();
        }

        if (EventUtil.isEvent(eventBean, sign, "UpdataFliterTime")) {
            this.selectedTime = (String) eventBean.object;
            recyclerViewLayout.startRefresh();
        }

        if (EventUtil.isEvent(eventBean, sign, "UpdataFliterOrder")) {
            this.order_by = (String) eventBean.object;
            recyclerViewLayout.startRefresh();
        }
    }

    @Override
    public void onLoadMore(final RecyclerListener recyclerLayout, final boolean isRefresh) {
        // Without a keyword no request is sent; the loading state is simply closed.
        if (Util.isEmpty(keyWord)) {
            recyclerLayout.showDataSearch(false);
            return;
        }

        // A refresh starts at 0, while load-more continues after the rows already shown, so with
        // 20 rows listed the offset is 20.
        int offset = 0;
        if (!isRefresh) {
            offset = adapter.getAdapterItemCount();
        }
        // The full URL is also the cache key, and only the keyword is URI-encoded.
        final String url = ConfigureUtils.getUrl(api_data, "search_list") + "&bundle_id=" + bundle_id + "&time="
                + selectedTime + "&search_text=" + Uri.encode(keyWord) + "&order_by=" + order_by + "&column_id=&offset=" + offset;

        // Show cached results for the first page while the request is running
        if (isRefresh && adapter.getAdapterItemCount() == 0) {
            // The lookup matches the exact URL, so any change of filter or keyword misses the
            // cache.
            DBDetailBean dbDetailBean = (DBDetailBean) Util.find(fdb, DBDetailBean.class, url);
            if (dbDetailBean != null && !Util.isEmpty(dbDetailBean.getData())) {
                ArrayList<SearchResultBean> resultDataList = SearchParseJson.getNewsResultBeanList(dbDetailBean.getData());
                adapter.clearData();
                adapter.setKeyWord(keyWord);
                adapter.appendData(resultDataList);
                recyclerLayout.showDataSearch(false);
            }
        }

        mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
            @Override
            public void successResponse(String msg) {
                try {
                    // An invalid reply empties the list on refresh or shows a toast on load-more,
                    // and in both cases turns off further paging.
                    if (!ValidateHelper.isValidData(mActivity, msg, false)) {
                        if (isRefresh) {
                            adapter.clearData();
                        } else {
                            CustomToast.showToast(mContext, Util.getString(R.string.no_more_data), Toast.LENGTH_SHORT);
                        }
                        recyclerLayout.setPullLoadEnable(false);
                        return;
                    }

                    if (isRefresh) {
                        // Only first pages are saved, under the same URL the cache lookup above
                        // uses.
                        Util.save(fdb, DBDetailBean.class, msg, url);
                    }
                    ArrayList<SearchResultBean> resultDataList = SearchParseJson.getSearch6Result(msg);
                    if (isRefresh) {
                        // A refresh replaces the list, while load-more appends. An empty
                        // refresh page empties the list.
                        adapter.clearData();
                    }
                    if (resultDataList != null && resultDataList.size() > 0) {
                        adapter.setKeyWord(keyWord);
                        adapter.appendData(resultDataList);
                    } else if (!isRefresh) {
                        CustomToast.showToast(mContext, Util.getString(R.string.no_more_data), Toast.LENGTH_SHORT);
                    }

                    // Paging stays on only while the last page returned rows. A null list throws
                    // here, and the catch below swallows it.
                    recyclerLayout.setPullLoadEnable(resultDataList.size() > 0);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after a return or an exception too, so the loading indicator always
                    // stops once a reply arrives.
                    recyclerLayout.showDataSearch(false);
                }
            }
        }, new DataRequestUtil.ErrorResponseListener() {
            @Override
            public void errorResponse(String msg) {
                // A failed search ends the loading state: a new search shows the failure view in
                // place of the earlier rows, and a failed load-more keeps the rows listed.
                if (isRefresh) {
                    adapter.clearData();
                    // Uses the fragment's own layout rather than the callback argument to show the
                    // failure view.
                    recyclerViewLayout.showFailure();
                } else {
                    recyclerViewLayout.stopRefresh();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery so a destroyed fragment no longer refreshes its list.
        EventUtil.getInstance().unregister(this);
    }
}
