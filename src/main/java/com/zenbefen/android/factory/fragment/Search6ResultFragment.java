/*
 * Shows search results as a pager of per-type result pages, topped by tabs and a collapsible panel
 * of time and sort radio buttons. onCreateView binds the views, then getFliterData loads the
 * filter options, first from a cache and then from the network, and setFliterLayout builds the
 * time row, the sort row and the type pages from them. mSearchFliterBaseBean is the shared state:
 * it is null until options are parsed, and onDestroy clears it. The user's filter picks and each
 * new keyword are posted as events tagged with sign, and pages get the current keyword, time and
 * order only when they are made. initView must run before any filter building, because that
 * building reads the bound views, selectedColor and fliterParams.
 */
package com.zenbefen.android.factory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.ModSearchStyle6Fragment;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.SearchFliterBaseBean;
import com.zenbefen.android.factory.bean.SearchFliterBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modsearchstyle6.R;
import com.zenbefen.android.factory.ui.views.viewpager.MyViewPager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.utils.SearchParseJson;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.listener.OnSearchContentListener;
import com.zenbefen.android.factory.views.tab.magicindicator.MagicIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class Search6ResultFragment extends BaseFragment {

    /**
     * These view references are bound in initView and replaced each time the view is recreated, so
     * they are only valid after onCreateView has run.
     */
    private ConstraintLayout mSearch6_result_top_view;
    private RelativeLayout mSearch6_result_type_view;
    private View mSearch6_result_type_view_line;
    private LinearLayout mSearch6_result_filter_view;
    private LinearLayout mSearch6_result_filter_time_view;
    private RadioGroup mSearch6_result_filter_time_rg;
    private LinearLayout mSearch6_result_filter_sort_view;
    private RadioGroup mSearch6_result_filter_sort_rg;
    private CheckedTextView mSearch6_result_filter_tv;
    private View mSearch6_result_filter_shade;
    private MyViewPager mSearch6_result_view_pager;
    /**
     * Shared by every radio button that getRadioButton makes: wrap-content width and the full
     * height of the group.
     */
    private RadioGroup.LayoutParams fliterParams;

    /**
     * Latest keyword from a SearchKeyWord event. setFilterType passes it to each page it makes,
     * and onEventMainThread forwards later changes as UpdataKeyWord.
     */
    private String keyWord;
    /**
     * Handed to each result page in setFilterType. Set it before the filter layout is built,
     * because pages made earlier keep whatever listener they were given.
     */
    private OnSearchContentListener onSearchContentListener;
    private ModSearchStyle6Fragment.IReplaceFragmentListener goResultListener;

    public void setOnSearchContentListener(OnSearchContentListener onSearchContentListener) {
        this.onSearchContentListener = onSearchContentListener;
    }

    /**
     * Registering at construction means a SearchKeyWord event posted before the view exists can
     * still set keyWord.
     */
    public Search6ResultFragment() {
        EventUtil.getInstance().register(this);
    }

    /**
     * Sets sign on the instance directly and also stores it in the arguments bundle under the key
     * "sign".
     */
    public static final Search6ResultFragment newInstance(String sign, ModSearchStyle6Fragment modSearchStyle6Fragment) {
        Search6ResultFragment fragment = new Search6ResultFragment();
        fragment.setSign(sign);
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * sign is the tag checked on incoming events and attached to every event this fragment posts.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search screen adds this same instance again after onDestroy has unregistered it, so
        // it registers again here; otherwise the next keyword never arrives.
        EventUtil.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root are not applied when it
        // is inflated.
        mContentView = inflater.inflate(R.layout.search6_result_layout, null);
        // initView must come first: it binds the views and sets selectedColor and fliterParams,
        // which the filter layout built through getFliterData reads.
        initView();
        initBaseViews();
        getFliterData();
        initListener();
        return mContentView;
    }

    private void initView() {
        mSearch6_result_top_view = (ConstraintLayout) mContentView.findViewById(R.id.search6_result_top_view);
        mSearch6_result_type_view = (RelativeLayout) mContentView.findViewById(R.id.search6_result_type_view);
        mSearch6_result_type_view_line = mContentView.findViewById(R.id.search6_result_type_view_line);
        mSearch6_result_filter_view = (LinearLayout) mContentView.findViewById(R.id.search6_result_filter_view);
        mSearch6_result_filter_time_view = (LinearLayout) mContentView.findViewById(R.id.search6_result_filter_time_view);
        mSearch6_result_filter_time_rg = (RadioGroup) mContentView.findViewById(R.id.search6_result_filter_time_rg);
        mSearch6_result_filter_sort_view = (LinearLayout) mContentView.findViewById(R.id.search6_result_filter_sort_view);
        mSearch6_result_filter_sort_rg = (RadioGroup) mContentView.findViewById(R.id.search6_result_filter_sort_rg);
        mSearch6_result_filter_tv = (CheckedTextView) mContentView.findViewById(R.id.search6_result_filter_tv);
        mSearch6_result_filter_shade = mContentView.findViewById(R.id.search6_result_filter_shade);
        mSearch6_result_view_pager = (MyViewPager) mContentView.findViewById(R.id.search6_result_view_pager);

        Util.setCompoundDrawables(mSearch6_result_filter_tv, Util.toDip(11), Util.toDip(11), 2);

        // The theme color is read from configuration under attrs/colorScheme, with the given
        // string as the fallback. It colors the selected radio buttons, the open filter label, and
        // the tab titles and underline.
        selectedColor = ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#0071FF");

        fliterParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * These hold the day of the first time option and the order_by of the first sort option. Only
     * setFilterTime and setFilterOrder set them, they keep their old value when that list is
     * empty, and only pages in the multi-type case receive them.
     */
    private String fliterTime;
    private String fliterOrderBy;

    /**
     * Only loads when no filter data is held yet; once it has loaded, later calls (a recreated
     * view) build the layout from it. A cached copy is read first but not shown. It only serves as
     * a fallback if the network request fails or answers empty.
     */
    private void getFliterData() {
        // mSearchFliterBaseBean doubles as the loaded flag: null means nothing has been parsed
        // yet, from either the cache or the network.
        if (mSearchFliterBaseBean == null) {
            final String url = ConfigureUtils.getUrl(api_data, "search_type");
            // The same url is passed to Util.find here and to Util.save in the success path, so
            // the entry read here is the one a successful response writes.
            DBListBean dbListBean = (DBListBean) Util.find(fdb, DBListBean.class, url);
            if (dbListBean != null) {
                // A cached body that fails to parse is only printed. mSearchFliterBaseBean then
                // stays null, and the outcome of the request alone decides what is shown.
                try {
                    mSearchFliterBaseBean = SearchParseJson.getFliterList(dbListBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // No layout is built before the response arrives. Each outcome below hides the loading
            // view and then builds from fresh data, builds from the cache, or shows the retry
            // view.
            mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
                @Override
                public void successResponse(String json) {
                    Util.setVisibility(mRequestLayout, View.GONE);
                    Util.setVisibility(mLoadingFailureLayout, View.GONE);
                    // The loading views are hidden, and any earlier cached data is replaced only
                    // when a non-empty body arrives; an empty one builds the layout from the cache.
                    if (!Util.isEmpty(json)) {
                        // The body is saved before it is parsed, so a body that parses to null is
                        // still cached and will be read on the next load.
                        Util.save(fdb, DBListBean.class, json, url);
                        mSearchFliterBaseBean = SearchParseJson.getFliterList(json);
                        // If the body parses to null, both the loading and failure views are
                        // already hidden and no filter layout is built.
                        if (mSearchFliterBaseBean != null) {
                            setFliterLayout();
                        }
                    } else if (mSearchFliterBaseBean != null) {
                        setFliterLayout();
                    }
                }
            }, new DataRequestUtil.ErrorResponseListener() {
                @Override
                public void errorResponse(String errorMsg) {
                    // A cached copy turns a network error into a normal build, and the failure
                    // view is not shown.
                    if (mSearchFliterBaseBean != null) {
                        Util.setVisibility(mRequestLayout, View.GONE);
                        Util.setVisibility(mLoadingFailureLayout, View.GONE);
                        setFliterLayout();

                    } else {
                        Util.setVisibility(mRequestLayout, View.GONE);
                        Util.setVisibility(mLoadingFailureLayout, View.VISIBLE);
                        // The retry listener is set each time the failure view appears. A retry
                        // shows the loading view again and reruns the whole load, cache read
                        // included, because mSearchFliterBaseBean is still null.
                        mFailureRetryText.setOnClickListener(new OnClickEffectiveListener() {
                            @Override
                            public void onClickEffective(View v) {
                                Util.setVisibility(mRequestLayout, View.VISIBLE);
                                Util.setVisibility(mLoadingFailureLayout, View.GONE);
                                getFliterData();
                            }
                        });
                    }
                }
            });
        } else {
            // The data lives as long as this instance does, so a recreated view is built at once
            // from it, without a request.
            Util.setVisibility(mRequestLayout, View.GONE);
            setFliterLayout();
        }
    }


    /**
     * Pages for the type pager. setFilterType refills the list, and the adapter reads it whenever
     * the pager asks.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * Time and sort must run before type, because they set fliterTime and fliterOrderBy, which
     * setFilterType passes to the new pages.
     */
    private void setFliterLayout() {

        setFilterTime();

        setFilterOrder();

        setFilterType();

    }

    private ArrayList<SearchFliterBean> columnContent;
    private SearchFliterBaseBean mSearchFliterBaseBean;

    private void setFilterType() {
        // Worked example: with three types the tab bar is shown, customActionBar builds the tabs,
        // and three pages are made, each with its own bundle_id plus fliterTime, fliterOrderBy and
        // keyWord. With one type, or none, the bar is hidden and a single page gets an empty
        // bundle id, "0" for time and an empty order.
        columnContent = mSearchFliterBaseBean.getType();
        // The list is cleared first so that a repeated build does not append to the previous
        // pages.
        fragmentList.clear();
        if (columnContent != null && columnContent.size() != 0) {
            if (columnContent.size() == 1) {
                Util.setVisibility(mSearch6_result_top_view, View.GONE);
                Search6ResultFilterFragment fragment = Search6ResultFilterFragment.newInstance(sign, "", "0", "", keyWord);
                fragment.setOnSearchContentListener(onSearchContentListener);
                fragmentList.add(fragment);
            } else {
                Util.setVisibility(mSearch6_result_top_view, View.VISIBLE);
                customActionBar();
                for (int i = 0, l = columnContent.size(); i < l; i++) {
                    Search6ResultFilterFragment fragment = Search6ResultFilterFragment.newInstance(sign, columnContent.get(i).getBundle_id(), fliterTime, fliterOrderBy, keyWord);
                    fragment.setOnSearchContentListener(onSearchContentListener);
                    fragmentList.add(fragment);
                }
            }
        } else {
            Util.setVisibility(mSearch6_result_top_view, View.GONE);
            Search6ResultFilterFragment fragment = Search6ResultFilterFragment.newInstance(sign, "", "0", "", keyWord);
            fragment.setOnSearchContentListener(onSearchContentListener);
            fragmentList.add(fragment);
        }

        // The pages are child fragments of this one, held by its child fragment manager.
        FragmentManager fm = getChildFragmentManager();
        mSearch6_result_view_pager.setAdapter(new FragmentPagerAdapter(fm) {

            @Override
            public int getCount() {
                // Both methods read fragmentList when called, so the adapter reflects the list as
                // it stands at that moment.
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList != null && fragmentList.size() != 0 ? fragmentList.get(position) : null;
            }
        });
        // Every page is made with the pager, so each one hears the filter and keyword changes.
        mSearch6_result_view_pager.setOffscreenPageLimit(fragmentList.size());
        // A single page has nothing to swipe to, so swiping on MyViewPager is turned off; with
        // more pages it is turned back on.
        if (fragmentList.size() == 1){
            mSearch6_result_view_pager.setCanScroll(false);
        }else {
            mSearch6_result_view_pager.setCanScroll(true);
        }
        // index is the constant 0, so every build opens on the first type's page.
        mSearch6_result_view_pager.setCurrentItem(index);

    }

    private void setFilterTime() {
        // Each time option becomes a radio button tagged with its SearchFliterBean. The first one
        // is only styled as selected, not checked, so at the start the group has no checked id and
        // tapping the first option still fires onCheckedChanged.
        ArrayList<SearchFliterBean> timelist = mSearchFliterBaseBean.getTime();
        if (timelist != null && timelist.size() > 0) {
            Util.setVisibility(mSearch6_result_filter_time_view, View.VISIBLE);
            for (int i = 0, j = timelist.size(); i < j; i++) {
                SearchFliterBean bean = timelist.get(i);
                RadioButton fliterbt = getRadioButton();
                fliterbt.setTag(bean);
                fliterbt.setText(bean.getTitle());
                if (i == 0) {
                    setRadioButtonStatus(true, fliterbt);
                    fliterTime = bean.getDay();
                } else {
                    setRadioButtonStatus(false, fliterbt);
                }
                // Each button is added at position i, so the buttons keep the order of the list.
                mSearch6_result_filter_time_rg.addView(fliterbt, i);
            }
        } else {
            // A missing or empty list hides the whole time row and leaves fliterTime unchanged.
            Util.setVisibility(mSearch6_result_filter_time_view, View.GONE);
        }

    }

    private void setFilterOrder() {
        // Sort options follow the same pattern as setFilterTime, and the first option's order_by
        // becomes fliterOrderBy.
        ArrayList<SearchFliterBean> orderlist = mSearchFliterBaseBean.getOrder();
        if (orderlist != null && orderlist.size() > 0) {
            Util.setVisibility(mSearch6_result_filter_sort_view, View.VISIBLE);
            for (int i = 0, j = orderlist.size(); i < j; i++) {
                SearchFliterBean bean = orderlist.get(i);
                RadioButton fliterbt = getRadioButton();
                fliterbt.setTag(bean);
                fliterbt.setText(bean.getTitle());
                if (i == 0) {
                    setRadioButtonStatus(true, fliterbt);
                    fliterOrderBy = bean.getOrder_by();
                } else {
                    setRadioButtonStatus(false, fliterbt);
                }
                mSearch6_result_filter_sort_rg.addView(fliterbt, i);
            }
        } else {
            Util.setVisibility(mSearch6_result_filter_sort_view, View.GONE);
        }
    }

    @NonNull
    private RadioButton getRadioButton() {
        // Built with mContext and the shared fliterParams, so it must run after initView has set
        // fliterParams.
        RadioButton fliterbt = new RadioButton(mContext);
        fliterbt.setGravity(Gravity.CENTER);
        fliterbt.setPadding(Util.toDip(10), Util.dip2px(2), Util.toDip(10), Util.dip2px(2));
        fliterbt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        fliterbt.setLayoutParams(fliterParams);
        return fliterbt;
    }

    private void initListener() {
        // The CheckedTextView's checked state records whether the filter panel is open. A tap
        // flips that state, recolors the label and shows or hides the panel to match.
        mSearch6_result_filter_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearch6_result_filter_tv.isChecked()) {
                    mSearch6_result_filter_tv.setChecked(false);
                    mSearch6_result_filter_tv.setTextColor(ResourceUtils.getColor(R.color.color_999999));
                    showFilter(false);
                } else {
                    mSearch6_result_filter_tv.setChecked(true);
                    mSearch6_result_filter_tv.setTextColor(selectedColor);
                    showFilter(true);
                }
            }
        });
        // A tapped time option posts UpdataFliterTime with its day under sign, then restyles the
        // whole group. Nothing here updates fliterTime, so pages built later still receive the
        // first option's day.
        mSearch6_result_filter_time_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                RadioButton tempButton = (RadioButton) group.findViewById(id);
                if (tempButton.getTag() != null) {
                    SearchFliterBean bean = (SearchFliterBean) tempButton.getTag();
                    EventUtil.getInstance().post(sign, "UpdataFliterTime", bean.getDay());
                }
                // The buttons are restyled by comparing each one to the tapped button, not by
                // reading checked state, so the styling always follows the latest tap.
                for (int i = 0, j = group.getChildCount(); i < j; i++) {
                    RadioButton bt = (RadioButton) group.getChildAt(i);
                    if (bt == tempButton) {
                        setRadioButtonStatus(true, bt);
                    } else {
                        setRadioButtonStatus(false, bt);
                    }
                }
            }
        });

        // Works like the time group, but posts UpdataFliterOrder with the tapped option's
        // order_by.
        mSearch6_result_filter_sort_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                RadioButton tempButton = (RadioButton) group.findViewById(id);
                if (tempButton.getTag() != null) {
                    SearchFliterBean bean = (SearchFliterBean) tempButton.getTag();
                    EventUtil.getInstance().post(sign, "UpdataFliterOrder", bean.getOrder_by());
                }
                for (int i = 0, j = group.getChildCount(); i < j; i++) {
                    RadioButton bt = (RadioButton) group.getChildAt(i);
                    if (bt == tempButton) {
                        setRadioButtonStatus(true, bt);
                    } else {
                        setRadioButtonStatus(false, bt);
                    }
                }
            }
        });
    }

    /**
     * Set in initView from the configured colorScheme.
     */
    private int selectedColor;

    /**
     * A selected button gets selectedColor and the filter item background; an unselected one gets
     * the color_333333 text and a transparent background. Both states set a transparent button
     * drawable, so no radio mark is drawn.
     */
    private void setRadioButtonStatus(boolean isSelected, RadioButton bt) {
        if (isSelected) {
            bt.setTextColor(selectedColor);
            bt.setBackgroundResource(R.drawable.search6_filter_item_bg);
            bt.setButtonDrawable(R.drawable.transparence);
        } else {
            bt.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            bt.setBackgroundResource(R.drawable.transparence);
            bt.setButtonDrawable(R.drawable.transparence);
        }


    }


    /**
     * The panel is hidden with GONE, so it takes no space while closed.
     */
    private void showFilter(boolean isShowFilter) {
        if (isShowFilter) {
            Util.setVisibility(mSearch6_result_filter_view, View.VISIBLE);
        } else {
            Util.setVisibility(mSearch6_result_filter_view, View.GONE);
        }
    }

    private MagicIndicator titleView;

    /**
     * Each call builds a new indicator whose titles come from columnContent, so setFilterType must
     * assign columnContent before it calls this.
     */
    private void customActionBar() {
        titleView = new MagicIndicator(mContext);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return columnContent == null ? 0 : columnContent.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff333333);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setMaxScale(1.0f);
                simplePagerTitleView.setText(columnContent.get(index).getTitle());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearch6_result_view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline uses selectedColor at a fixed width in MODE_EXACTLY, so its width
                // does not depend on the title length.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(mContext);
                linePagerIndicator.setColors(selectedColor);
                linePagerIndicator.setLineWidth(Util.dip2px(15));
                linePagerIndicator.setLineHeight(Util.dip2px(2));
                linePagerIndicator.setRoundRadius(5);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return linePagerIndicator;
            }
        });
        titleView.setNavigator(commonNavigator);
        // Once the navigator is set, pager events are forwarded to titleView, and the indicator is
        // then placed in the type row.
        setViewPagerListener();
        initCusActionBar();
    }

    private void setViewPagerListener() {
        // Every pager callback is forwarded to titleView, so the tab highlight and underline
        // follow swipes as well as taps on titles.
        mSearch6_result_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                titleView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                titleView.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                titleView.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * The indicator is sized to Variable.WIDTH, centred vertically with a right margin.
     * removeAllViews clears the type row first, so after repeated builds only the newest indicator
     * is shown.
     */
    protected void initCusActionBar() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Variable.WIDTH, Util.toDip(38));
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.setMargins(0, 0, Util.dip2px(20), 0);
        titleView.setLayoutParams(lp);
        mSearch6_result_type_view.removeAllViews();
        mSearch6_result_type_view.addView(titleView);
    }

    /**
     * Neither swipe direction triggers any action in this fragment.
     */
    @Override
    public void left2Right() {

    }

    @Override
    public void right2Left() {

    }


    /**
     * The page opened after each build. getTitleView's position parameter has the same name and
     * hides this constant inside that method.
     */
    private static final int index = 0;

    /**
     * 搜索框更新
     */
    @Override
    public void onEventMainThread(EventBean event) {
        // Only SearchKeyWord events under this fragment's sign are handled. The keyword is always
        // kept for pages made later, but it is forwarded as UpdataKeyWord only once filter data
        // exists; pages built after that point take keyWord directly when they are made.
        super.onEventMainThread(event);
        if (EventUtil.isEvent(event, sign, "SearchKeyWord")) {
            keyWord = (String) event.object;
            if (mSearchFliterBaseBean != null) {
                EventUtil.getInstance().post(sign, "UpdataKeyWord", keyWord);
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the data means a fresh instance state would load the filters again.
        // Unregistering pairs with the registration in the constructor and in onCreate.
        mSearchFliterBaseBean = null;
        EventUtil.getInstance().unregister(this);
    }
}
