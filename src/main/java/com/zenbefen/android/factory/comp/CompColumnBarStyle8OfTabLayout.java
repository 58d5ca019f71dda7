/*
 * Builds a tab-navigator column bar with a logo on the left, a CommonNavigator that uses a line
 * indicator and scaling bold titles, a right-hand button, and a notification dot. setModuleData
 * reads the module config, stores goModleSign from columnRigthBtn, picks one of two right-side
 * layouts and reapplies fade sizing. setCompBar, setListener and refreshSortLogo all branch on
 * goModleSign, so they only see a configured right button once setModuleData has stored it. The
 * right button either reopens audio playback or posts an event named by goModleSign, and the logo
 * either toggles a subscribe popup or navigates through Go2Util. requestNotification shows the dot
 * `point`, and hideNotifications or any logo tap hides it.
 */
package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.actionbar.BaseActionBar;
import com.zenbefen.android.factory.bean.AudioHistoryBean;
import com.zenbefen.android.factory.comp.util.ColumnBarUtil;
import com.zenbefen.android.factory.compcolumnbarstyle8.R;
import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.pop.ColumnSubscribePop;
import com.zenbefen.android.factory.service.AudioService;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.appdata.MultiAppsConfigureUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.floatwindow.util.FloatViewUtil;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.BlodTransitionPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.zenbefen.android.library.CoreImageLoaderUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.LogUtil;

import java.util.List;
import java.util.Map;

public class CompColumnBarStyle8OfTabLayout extends CompColumnBarBaseViewOfTabLayout {
    private ImageView logoImage;
    private RelativeLayout logoImageLayout;
    private ColumnSubscribePop pop;

    @Override
    protected void initConfig() {

    }

    /**
     * The margins and padding are set before initView, which looks up children of `view`, so the
     * inflated layout must already exist at this point.
     */
    public CompColumnBarStyle8OfTabLayout(Context context) {
        super(context);
        paddingLeft = Util.toDip(5);
        marginLeft = Util.toDip(4);
        marginTop = Util.toDip(4);
        initView();

        initStateBarHeight();
    }

    /**
     * Event target for the right button, read from attrs/CompColumnBar/columnRigthBtn. An empty
     * value leaves the right button to the base class.
     */
    private String goModleSign = "";

    /**
     * Notification dot shown by requestNotification and hidden by hideNotifications.
     */
    private View point;

    private void initView() {
        logoImage = (ImageView) view.findViewById(R.id.columnbar8_logo);
        ImageLoaderUtil.loadingApngImage(mContext, logoImage, R.drawable.columnstyle8_logo);
        logoImageLayout = (RelativeLayout) view.findViewById(R.id.columnbar8_logo_layout);
        mFadeLeftView = (ImageView) view.findViewById(R.id.left_fade_view);
        tab_right_sort_style2_layout = (RelativeLayout) view.findViewById(R.id.tab_right_sort_style2_layout);
        tab_right_sort_style1_layout = (RelativeLayout) view.findViewById(R.id.tab_right_sort_style1_layout);
        point = view.findViewById(R.id.point);
    }

    private RelativeLayout tab_right_sort_style1_layout;
    private RelativeLayout tab_right_sort_style2_layout;

    public static CompColumnBarStyle8OfTabLayout getInstance(Context context) {
        return new CompColumnBarStyle8OfTabLayout(context);
    }


    //除adapter计算之外的距离
    @Override
    protected int getOtherLen() {
        // Adds 26 + 14 + 7 = 47 dp of logo and right-side space to the length the base class
        // reports.
        return super.getOtherLen() + Util.toDip(26) + Util.toDip(14) + Util.toDip(7);
    }

    @Override
    public void setCompBar(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        this.mViewPager = viewPager;
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode is used when tabs should share the width evenly.
        if (checkAvrage() || columnAverage) {
            commonNavigator.setAdjustMode(true);
        }
        // Reserves 45 dp on the right so the last tabs are not covered by the sort or right
        // button.
        if (openColumnSort == 1||!TextUtils.isEmpty(goModleSign)) {
            commonNavigator.setPadding(0, 0, Util.toDip(45), 0);
        }
        // Each tab gets 40% of tagPading per side, e.g. tagPading 25 gives 25 * 0.8 / 2 = 10 px,
        // with the cast truncating any fraction.
        commonNavigator.setTabItemPadding((int) (tagPading * 0.8 / 2), paddingTop);
        commonNavigator.setTabItemMargin(marginLeft, marginTop);
        commonNavigator.setAdapter(getCommonNavigatorAdapter());
        mTabLayout.setNavigator(commonNavigator);
    }


    @Override
    public void setActionBar(BaseActionBar actionBar) {
        super.setActionBar(actionBar);
        // Only in the main module is the action bar hidden and the content pushed down by
        // barHeight. setModuleData zeroes barHeight outside the main module.
        if (MultiAppsConfigureUtil.IS_MAIN_MODULE) {
            if (actionBar != null) {
                actionBar.setHide_actionBar(true);
                Util.setVisibility(actionBar, View.GONE);
            }
            view.setPadding(0, barHeight, 0, 0);
        }
    }

    @Override
    public boolean getActionBarVisibility() {
        // Reports the action bar as hidden in every case.
        return false;
    }

    @Override
    protected void initFadeView() {//设置滚动淡入淡出
        // Both fade views take the column height in dp. The right one keeps a 40 dp right margin,
        // which matches the 40 dp width refreshSortLogo gives the right-side layout.
        if (mFadeLeftView != null) {
            mFadeLeftView.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams fadeleftpar = new RelativeLayout.LayoutParams(Util.toDip(20), Util.toDip(columnHeight));
            mFadeLeftView.setLayoutParams(fadeleftpar);
        }
        if (mFadeRightView != null) {
            mFadeRightView.setScaleType(ImageView.ScaleType.FIT_XY);
            mFadeRightView.getLayoutParams().height = Util.toDip(columnHeight);
            ((RelativeLayout.LayoutParams) mFadeRightView.getLayoutParams()).setMargins(0, 0, Util.toDip(40), 0);
        }
        ThemeUtil.setImageResource(mContext, mFadeRightView, R.drawable.comp_columebarstyle8_faderight_bg);
    }

    @Override
    public void initColumnSortLayout(RelativeLayout tabSortContainerLayout) {
        // Reapplies the right fade sizing after the base sort layout setup, so it keeps the column
        // height and the 40 dp margin.
        super.initColumnSortLayout(tabSortContainerLayout);
        if (mFadeRightView != null) {
            mFadeRightView.setScaleType(ImageView.ScaleType.FIT_XY);
            mFadeRightView.getLayoutParams().height = Util.toDip(columnHeight);
            ((RelativeLayout.LayoutParams) mFadeRightView.getLayoutParams()).setMargins(0, 0, Util.toDip(40), 0);
        }
    }

    @Override
    protected void setColumnBarBg() {
        String menuImg = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/navBarBackgroundImage", "");
        // A non-zero resource id from the configured image is used as the background. Otherwise
        // the base class's background is kept.
        if (getActionBackground(menuImg) != 0) {
            setBackgroundResource(getActionBackground(menuImg));
        } else {
            super.setColumnBarBg();
        }
    }

    @Override
    protected IPagerIndicator getPagerIndicator() {
        // The indicator line defaults to 10 dp wide and a 2 dp corner radius when the configured
        // values are 0. It accelerates at the start of a move and decelerates at the end.
        LinePagerIndicator indicator = new LinePagerIndicator(mContext);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(columnBottomLineDistance);
        indicator.setColors(cursorLineColor);
        indicator.setLineHeight(cursorLineHeight);
        indicator.setLineWidth(columnLineWidth == 0 ? Util.toDip(10) : columnLineWidth);
        indicator.setBackgroundColor(cursorBackground);
        indicator.setRoundRadius(columnLineCorner == 0 ? Util.toDip(2) : columnLineCorner);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }


    @Override
    protected SimplePagerTitleView getPagerTitleView() {
        BlodTransitionPagerTitleView simplePagerTitleView = new BlodTransitionPagerTitleView(mContext);
        // The selected title scales up by the ratio of the selected font size to the normal font
        // size.
        simplePagerTitleView.setMaxScale(selectedColumnFontSize / columnFontSize);
        return simplePagerTitleView;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.compcolumnbarstyle8_tablayout;
    }

    @Override
    protected void setListener() {
        // An empty action leaves the logo without a click listener.
        final String columnLeftAction = ConfigureUtils.getMultiValue(module_data, "attrs/CompColumnBar/columnLeftAction", "");
        if (!TextUtils.isEmpty(columnLeftAction)) {
            logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An action such as "news/ModColumnSubscribeStyle1" opens the subscribe popup
                    // with the sign "news", the text before the first "/". Any other action is
                    // navigated to directly.
                    if (columnLeftAction.contains("/") && columnLeftAction.contains("ModColumnSubscribeStyle")) {
                        // Taps toggle the popup. It is dropped after dismissal, so the next tap
                        // builds a fresh one.
                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                            pop = null;
                        } else {
                            String sign = columnLeftAction.substring(0, columnLeftAction.indexOf("/"));
                            LogUtil.e("配置的sign : " + sign);
                            pop = ColumnSubscribePop.getColumnSubscribePop(mContext);
                            pop.init(sign);
                            pop.showPop(CompColumnBarStyle8OfTabLayout.this, true);
                        }
                    } else {
                        Go2Util.goTo(mContext, null, columnLeftAction, null, null);
                    }
                    // The notification dot is cleared on every logo tap, whichever branch ran.
                    hideNotifications();
                }
            });
        }
        // With a right-button sign set, the sort view's tap reopens playback while audio is
        // playing. Otherwise it posts event_tab_chane to that sign.
        if (TextUtils.isEmpty(goModleSign)) {
            super.setListener();
        } else {
            mTabSortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AudioService.playing){
                        List<AudioHistoryBean> list = Util.getFinalDb().findAllByWhere(AudioHistoryBean.class, null);
                        // Uses the first stored history record. With no records, or a live one,
                        // outLink is opened without the vod_id bundle.
                        if (list == null || list.size() == 0 || list.get(0).isLiveAudio()) {
                            if (!TextUtils.isEmpty(AudioService.outLink)){
                                Go2Util.goTo(mContext, AudioService.outLink, "", "", null);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("vod_id", list.get(0).getAudioid());
                            bundle.putBoolean(FloatViewUtil.ISFromFloatView, true);
                            if (!TextUtils.isEmpty(AudioService.outLink)){
                                Go2Util.goTo(mContext, AudioService.outLink, "", "", bundle);
                            }
                        }
                    }else {
                        EventUtil.getInstance().post(goModleSign, "event_tab_chane",null);
                    }
                }
            });
        }
    }

    private RelativeLayout tab_right_sort_layout ;
    @Override
    public void setModuleData(Map<String, String> module_data) {
        // barHeight is cleared before the base applies the module data when this bar is not in the
        // main module.
        if (!MultiAppsConfigureUtil.IS_MAIN_MODULE) {
            barHeight = 0;
        }
        super.setModuleData(module_data);
        goModleSign = ConfigureUtils.getMultiValue(module_data, "attrs/CompColumnBar/columnRigthBtn", "");
        // When base sorting is off but a right-button sign is configured, the sort layout is still
        // built, hosted in a fresh RelativeLayout, so the right button has views to use.
        if (openColumnSort == 0 && !TextUtils.isEmpty(goModleSign)) {
            this.initColumnSortLayout(new RelativeLayout(mContext));
        }
        // The default "1" selects the style1 right layout. Any other value selects style2.
        String colunnOrderType = ConfigureUtils.getMultiValue(module_data, "attrs/CompColumnBar/columnOrderType", "1");
        if (TextUtils.equals("1",colunnOrderType)){
            tab_right_sort_layout = tab_right_sort_style1_layout;
        }else {
            tab_right_sort_layout = tab_right_sort_style2_layout;
        }
        // Fade sizing runs again after the module data is applied, followed by the logo area
        // height.
        initFadeView();
        logoImageLayout.getLayoutParams().height = Util.toDip(columnHeight);
        // In multi-app mode the logo area is hidden.
        if (ConfigureUtils.isMultiAppModle()) {
            Util.setVisibility(logoImageLayout, View.GONE);
        }
    }


    @Override
    public void refreshSortLogo() {
        // Only acts when the sort view exists, base sorting is not on, and a right-button sign is
        // set.
        if (mTabSortView != null && openColumnSort != 1) {
            if (TextUtils.isEmpty(goModleSign)){
                return;
            }
            if (tab_right_sort_layout != null){
                tab_right_sort_layout.getLayoutParams().height = Util.toDip(columnHeight);
                tab_right_sort_layout.getLayoutParams().width = Util.toDip(40);
            }
            // Both branches give the icon the same 17 x 16 dp box, 7 dp from the right edge. The
            // static icon shows when audio is idle, and an animated gif plays while it is playing,
            // with the static icon passed as its fallback.
            if (!AudioService.playing){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.toDip(17), Util.toDip(16));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParams.rightMargin = Util.toDip(7);
                layoutParams.topMargin = marginTop;
                layoutParams.bottomMargin = marginTop;
                mTabSortView.setPadding(0,0,0,0);
                mTabSortView.setLayoutParams(layoutParams);
                mTabSortView.setImageResource(R.drawable.tab_sort_icon);
            }else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.toDip(17), Util.toDip(16));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParams.rightMargin = Util.toDip(7);
                layoutParams.topMargin = marginTop;
                layoutParams.bottomMargin = marginTop;
                mTabSortView.setLayoutParams(layoutParams);
                mTabSortView.setPadding(0,0,0,0);
                CoreImageLoaderUtil.loadingGifImg(mContext,R.raw.columnstyle8_sort_gif,mTabSortView, R.drawable.tab_sort_icon);
            }
        }
    }

    @Override
    public void requestNotification() {
        // A showLeftNotification of 0 turns the dot feature off entirely.
        if (showLeftNotification==0){
            return;
        }
        ColumnBarUtil.requestNotification(mContext, Variable.HOURLY_LAST_CONTENT_ID, new DoNextListener() {
            @Override
            public void doNext(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // The result is read as a count. Only a positive count shows the dot, and zero
                    // leaves it as it was.
                    int size = Integer.parseInt(result);
                    if (size > 0) {
                        Util.setVisibility(point, View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void hideNotifications() {
        // The same switch as requestNotification: the dot is left alone when the feature is off.
        if (showLeftNotification==0){
            return;
        }
        Util.setVisibility(point, View.GONE);
    }


}
