/*
 * Builds a user center page: a scroll view with a user header, a favorites entry, a horizontal
 * strip of cached videos, a horizontal strip of watch records and a settings entry. initViews
 * inflates the layout, reads config values, gets the download manager, registers the watcher with
 * DataChanger, and then calls assignViews and setListeners in that order, because the listeners
 * need the views that assignViews finds. setOnResume refreshes the text that depends on login and
 * reloads records through ExtendDBUtil. The watcher rebuilds the cache strip whenever download
 * data changes, and onDestroy unregisters it.
 */
package com.zenbefen.android.factory;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.Usercenter17MenuCacheAdapter;
import com.zenbefen.android.factory.adapter.Usercenter17MenuRecordAdapter;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.bean.Usercenter17RecordBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.login.ILoginListener;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.modusercenterstyle17.R;
import com.zenbefen.android.factory.ui.views.imageview.CircleImageView;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.utils.Usercenter17JsonUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.videocache.DataChanger;
import com.zenbefen.android.factory.videocache.DownloadInfo;
import com.zenbefen.android.factory.videocache.DownloadManager;
import com.zenbefen.android.factory.videocache.DownloadService;
import com.zenbefen.android.factory.videocache.Watcher;
import com.zenbefen.android.factory.views.Usercenter17ScrollView;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.ResourceUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContentView, module_data, sign, dataBean, actionBar, mContext and fdb are not declared here, so
 * they come from ModUserCenterBaseFragement; most methods below expect initViews to have filled
 * the view fields first.
 */
public class ModUserCenterStyle17Fragment extends ModUserCenterBaseFragement {

    private Usercenter17ScrollView mUsercenter17_root_view;
    private ImageView mUsercenter17_header_bg;
    private CircleImageView mUsercenter17_header_img;
    private TextView mUsercenter17_login;
    private TextView mUsercenter17_username;
    private TextView mUsercenter17_username_signature;
    private RelativeLayout mUsercenter17_menu_favorite_item;
    private RelativeLayout mUsercenter17_menu_cache_item;
    private RecyclerView mUsercenter17_menu_cache_rv;
    private View mUsercenter17_menu_cache_rv_line;
    private RelativeLayout mUsercenter17_menu_record_item;
    private RecyclerView mUsercenter17_menu_record_rv;
    private View mUsercenter17_menu_record_rv_line;
    private RelativeLayout mUsercenter17_menu_setting_item;
    private ImageView mUsercenter17_menu_setting_item_img;
    private TextView mUsercenter17_menu_setting_item_tv;
    /**
     * Bottom menu height in dp, applied as bottom padding so the content is not hidden behind the
     * menu; it stays 0 when neither the arguments nor the config supply a value.
     */
    private int menuHeight = 0;
    /**
     * Last vertical scroll offset in pixels, overwritten from the scroll view on every scroll
     * change.
     */
    private int totalDy = 0;
    private boolean barOpaque = false;
    private int navBarBackground;
    /*下载相关*/
    private DownloadManager downloadManager;
    /**
     * Items shown in the cache strip, with downloading items first and finished ones after them;
     * it is cleared and refilled in place, so the adapter always gets the same list object.
     */
    private List<DownloadInfo> cacheList;
    private Usercenter17MenuCacheAdapter usercenter17MenuCacheAdapter;
    private List<DownloadInfo> downloadFinishList;
    private List<DownloadInfo> downloadingInfos;
    /**
     * Number of finished downloads when the watcher last handed the whole list to the adapter. It
     * starts at 0, so the first change that has any finished item passes the full list again.
     */
    private int finishCount = 0;
    private Usercenter17MenuRecordAdapter usercenter17MenuRecordAdapter;
    /**
     * Last parsed watch records; it is replaced only by a response with code "200".
     */
    private ArrayList<Usercenter17RecordBean> recordList;
    /**
     * Read from attrs/cloudCollection, with "0" as the stored default and false if the conversion
     * fails; when true, the favorites entry needs a user id first.
     */
    private boolean isCloudCollection;

    @Override
    void initViews(LayoutInflater inflater) {
        // Inflated with a null parent, so the base class is responsible for attaching
        // mContentView.
        mContentView = inflater.inflate(R.layout.usercenter17_fragment_layout, null);
        // The background color comes from the list and global background keys in the module and
        // global config, with #121212 as the fallback.
        mContentView.setBackgroundColor(ConfigureUtils.getMultiColorByMain(module_data, ConfigureUtils.config_map, "attrs/listBackground", "attrs/globalBackground", "#121212"));
        isCloudCollection = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/cloudCollection", "0"), false);
        // The menu height first comes from the fragment arguments, if any exist.
        if (getArguments() != null) {
            menuHeight = getArguments().getInt(Constants.MENU_HEIGHT);
        }
        // Outside a "more" module, the configured height replaces the argument:
        // attrs/menuActualHeight, with attrs/menuHeight (or 0) as its default.
        if (!ConfigureUtils.isMoreModule(sign)){
            menuHeight = ConfigureUtils.getMultiNum(ConfigureUtils.config_map,"attrs/menuActualHeight",ConfigureUtils.getMultiNum(ConfigureUtils.config_map,"attrs/menuHeight",0));
        }
        // menuHeight is in dp, so it is converted to pixels before it becomes the bottom padding.
        mContentView.setPadding(0, 0, 0, Util.dip2px(menuHeight));
        navBarBackground = ConfigureUtils.getMultiColor(module_data, "attrs/firstNavbarBackground", ConfigureUtils.getMultiValue(module_data, "attrs/navBarBackground", "#ffffff"));
        // The manager is created only once, so later calls to initViews reuse the same instance
        // and its download lists.
        if (downloadManager == null) {
            downloadManager = DownloadService.getDownloadManager(BaseApplication.getInstance(), fdb, R.drawable.app_logo);
        }
        // The watcher is registered here and removed in onDestroy; the two calls must stay paired
        // so DataChanger stops calling into this fragment after it is destroyed.
        DataChanger.getInstance().addObserver(watcher);
        assignViews(mContentView);
        setListeners();
    }

    private void assignViews(View view) {
        mUsercenter17_root_view = (Usercenter17ScrollView) view.findViewById(R.id.usercenter17_root_view);
        mUsercenter17_header_bg = (ImageView) view.findViewById(R.id.usercenter17_header_bg);
        mUsercenter17_header_img = (CircleImageView) view.findViewById(R.id.usercenter17_header_img);
        mUsercenter17_login = (TextView) view.findViewById(R.id.usercenter17_login);
        mUsercenter17_username = (TextView) view.findViewById(R.id.usercenter17_username);
        mUsercenter17_username_signature = (TextView) view.findViewById(R.id.usercenter17_username_signature);
        mUsercenter17_menu_favorite_item = (RelativeLayout) view.findViewById(R.id.usercenter17_menu_favorite_item);
        mUsercenter17_menu_cache_item = (RelativeLayout) view.findViewById(R.id.usercenter17_menu_cache_item);
        mUsercenter17_menu_cache_rv = (RecyclerView) view.findViewById(R.id.usercenter17_menu_cache_rv);
        mUsercenter17_menu_cache_rv_line = view.findViewById(R.id.usercenter17_menu_cache_rv_line);
        mUsercenter17_menu_record_item = (RelativeLayout) view.findViewById(R.id.usercenter17_menu_record_item);
        mUsercenter17_menu_record_rv = (RecyclerView) view.findViewById(R.id.usercenter17_menu_record_rv);
        mUsercenter17_menu_record_rv_line = view.findViewById(R.id.usercenter17_menu_record_rv_line);
        mUsercenter17_menu_setting_item = (RelativeLayout) view.findViewById(R.id.usercenter17_menu_setting_item);
        mUsercenter17_menu_setting_item_img = (ImageView) view.findViewById(R.id.usercenter17_menu_setting_item_img);
        mUsercenter17_menu_setting_item_tv = (TextView) view.findViewById(R.id.usercenter17_menu_setting_item_tv);
        // The cache strip scrolls horizontally and leaves a 5dp gap to the right of each item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUsercenter17_menu_cache_rv.setLayoutManager(linearLayoutManager);
        mUsercenter17_menu_cache_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, Util.dip2px(5), 0);
            }
        });
        cacheList = new ArrayList<>();
        usercenter17MenuCacheAdapter = new Usercenter17MenuCacheAdapter(mContext, downloadManager);
        mUsercenter17_menu_cache_rv.setAdapter(usercenter17MenuCacheAdapter);
        // The initial fill follows the same order as the watcher: downloading items first, then
        // finished ones. This keeps adapter positions lined up with indexes in downloadingInfos.
        downloadFinishList = downloadManager.getDownloadFinishList();
        downloadingInfos = downloadManager.getDownloadingInfos();
        cacheList.clear();
        cacheList.addAll(downloadingInfos);
        cacheList.addAll(downloadFinishList);
        // The strip is only made visible here; with an empty list nothing is hidden, so the
        // visibility from the layout stays as it is.
        if (cacheList.size() > 0) {
            Util.setVisibility(mUsercenter17_menu_cache_rv, View.VISIBLE);
            Util.setVisibility(mUsercenter17_menu_cache_rv_line, View.VISIBLE);
            usercenter17MenuCacheAdapter.appendData(cacheList);
        }
        // The record strip gets the same horizontal layout and 5dp gap. Its data arrives later
        // from getRecordData on each resume.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUsercenter17_menu_record_rv.setLayoutManager(layoutManager);
        mUsercenter17_menu_record_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, Util.dip2px(5), 0);
            }
        });
        usercenter17MenuRecordAdapter = new Usercenter17MenuRecordAdapter(mContext);
        mUsercenter17_menu_record_rv.setAdapter(usercenter17MenuRecordAdapter);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // The bar starts transparent with a white title, which matches the colors the scroll
        // listener sets at offset 0.
        actionBar.setHide_actionBar(true);
        actionBar.setTitle(ResourceUtils.getString(R.string.info_mine_text));
        actionBar.setTitleColor(Color.WHITE);
        actionBar.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        actionBar.setDividerColor(ResourceUtils.getColor(R.color.transparent));
    }

    @SuppressLint("NewApi")
    @Override
    protected void setListeners() {
        super.setListeners();
        // Fades the action bar in over the first 45dp of scroll: alpha is scrollY divided by 45dp
        // in pixels, clamped to 0..1. For example, if 45dp is 90px, a scrollY of 45 gives alpha
        // 0.5 and curAlpha (int)(0.5*255) = 127, so the background becomes argb(127,255,255,255)
        // and the title becomes argb(127,0,0,0).
        mUsercenter17_root_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                totalDy = mUsercenter17_root_view.getScrollY();
                float alpha = totalDy * 1.0f / Util.dip2px(45);
                if (alpha > 1) {
                    alpha = 1;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                // barOpaque makes the fully opaque colors get set only once while the page stays
                // scrolled past 45dp. Any alpha below 1 clears it, so the next crossing sets
                // white/black again.
                if (alpha != 1) {
                    barOpaque = false;
                    if (alpha == 0) {
                        actionBar.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                        actionBar.setTitleColor(Color.WHITE);
                    } else {
                        // The cast truncates, so partial alphas map to 0..254; only the opaque
                        // branch below uses full white and black.
                        int curAlpha = (int) (alpha * 255);
                        actionBar.setBackgroundColor(Color.argb(curAlpha, 255, 255, 255));
                        actionBar.setTitleColor(Color.argb(curAlpha, 0, 0, 0));
                    }
                } else {
                    if (!barOpaque) {
                        barOpaque = true;
                        actionBar.setBackgroundColor(Color.WHITE);
                        actionBar.setTitleColor(Color.BLACK);
                    }
                }
            }
        });

        // A logged-in user (non-empty token) with a loaded dataBean opens the UpdateInfo page with
        // the bean, its type and show_brief set. Without a token or without a bean, the login page
        // opens instead.
        mUsercenter17_header_img.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (!Util.isEmpty(Variable.SETTING_USER_TOKEN) && dataBean != null) {
                    Bundle b = new Bundle();
                    b.putString("type", dataBean.getType());
                    b.putSerializable("bean", dataBean);
                    b.putBoolean("show_brief", true);
                    Go2Util.goTo(mContext, Go2Util.join(sign, "UpdateInfo", null), "", "", b);
                } else {
                    Go2Util.goLoginActivity(mContext, sign);
                }
            }
        });
        // The login text is visible only while logged out (see setOnResume), and tapping it always
        // opens the login page.
        mUsercenter17_login.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Go2Util.goLoginActivity(mContext, sign);
            }
        });
        // Without cloud collection, favorites open directly. With cloud collection, an empty user
        // id first sends the user to login, and the page opens only in the onLoginSuccess
        // callback.
        mUsercenter17_menu_favorite_item.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (!isCloudCollection) {
                    Go2Util.startDetailActivity(mContext, sign, "ModUserCenterDefaultFavorite", null, null);
                } else {
                    if (Util.isEmpty(Variable.SETTING_USER_ID)) {
                        LoginUtil.getInstance(mContext).goLogin(sign, ModUserCenterStyle17Fragment.class.getCanonicalName(), new ILoginListener() {
                            @Override
                            public void onLoginSuccess(Context mContext) {
                                Go2Util.startDetailActivity(mContext, sign, "ModUserCenterDefaultFavorite", null, null);
                            }
                        });
                    } else {
                        Go2Util.startDetailActivity(mContext, sign, "ModUserCenterDefaultFavorite", null, null);
                    }
                }
            }
        });
        mUsercenter17_menu_cache_item.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Go2Util.startDetailActivity(mContext, sign, "MyCache", null, null);
            }
        });
        mUsercenter17_menu_record_item.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Go2Util.startDetailActivity(mContext, sign, "ModUserCenterStyle17Record", null, null);
            }
        });
        // Opens the settings page with setting_hide_night set to true in its bundle.
        mUsercenter17_menu_setting_item.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("setting_hide_night", true);
                Go2Util.startDetailActivity(mContext, sign, "settingForCZ", null, bundle);
            }
        });
    }

    @TargetApi(16)
    @Override
    void setOnResume() {
        // The login state is decided by the token alone. The brief is read from dataBean, so this
        // branch expects setUserData to have set dataBean whenever a token exists.
        if (!Util.isEmpty(Variable.SETTING_USER_TOKEN)) {
            Util.setVisibility(mUsercenter17_login, View.GONE);
            Util.setVisibility(mUsercenter17_username, View.VISIBLE);
            // The name comes from the global Variable, not from dataBean, so it can be shown
            // before setUserData runs.
            mUsercenter17_username.setText(Variable.SETTING_USER_NAME);
            if (!Util.isEmpty(dataBean.getBrief())) {
                Util.setVisibility(mUsercenter17_username_signature, View.VISIBLE);
                mUsercenter17_username_signature.setText(mContext.getResources().getString(R.string.usercenter17_mine_sign_tv, dataBean.getBrief()));
            } else {
                Util.setVisibility(mUsercenter17_username_signature, View.GONE);
            }
        } else {
            Util.setVisibility(mUsercenter17_login, View.VISIBLE);
            Util.setVisibility(mUsercenter17_username, View.GONE);
            Util.setVisibility(mUsercenter17_username_signature, View.GONE);
            // Logging out resets the avatar to the default header image, because setUserData may
            // have loaded a user photo into it earlier.
            mUsercenter17_header_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.usercenter17_header));
        }
        // Records are reloaded on every resume, so entries added on other pages show up when the
        // user returns.
        getRecordData();
    }

    @Override
    void setUserData(UserBean bean) {
        // Keeps the bean for the header click and for setOnResume. If the nickname is empty, the
        // username visibility is left unchanged.
        dataBean = bean;
        Util.setVisibility(mUsercenter17_login, View.GONE);
        if (!Util.isEmpty(bean.getNick_name())) {
            Util.setVisibility(mUsercenter17_username, View.VISIBLE);
            mUsercenter17_username.setText(bean.getNick_name());
        }
        if (!Util.isEmpty(dataBean.getBrief())) {
            Util.setVisibility(mUsercenter17_username_signature, View.VISIBLE);
            mUsercenter17_username_signature.setText(mContext.getResources().getString(R.string.usercenter17_mine_sign_tv, dataBean.getBrief()));
        } else {
            Util.setVisibility(mUsercenter17_username_signature, View.GONE);
        }
        // Copies the mobile number into the global Variable so other code can read it.
        Variable.SETTING_USER_MOBILE = bean.getMobile();
        // An empty avatar URL shows the default header image.
        ImageLoaderUtil.loadingImg(mContext, bean.getAvatar(), mUsercenter17_header_img, R.drawable.usercenter17_header, Util.dip2px(73), Util.dip2px(73));
    }

    /**
     * Called through DataChanger whenever download data changes. It rebuilds cacheList from the
     * manager, hands the whole list to the adapter only when the finished count has changed (for
     * example from 2 to 3 after a download completes), and otherwise updates only the row labels
     * through setDownloadData. When there are no items at all, it stops all downloads and hides
     * the strip and its divider.
     */
    private Watcher watcher = new Watcher() {
        @Override
        public void ontifyDownloadDataChange() {
            downloadFinishList = downloadManager.getDownloadFinishList();
            downloadingInfos = downloadManager.getDownloadingInfos();
            cacheList.clear();
            cacheList.addAll(downloadingInfos);
            cacheList.addAll(downloadFinishList);
            if (cacheList.size() > 0) {
                Util.setVisibility(mUsercenter17_menu_cache_rv, View.VISIBLE);
                Util.setVisibility(mUsercenter17_menu_cache_rv_line, View.VISIBLE);
                if (finishCount != downloadFinishList.size()) {
                    usercenter17MenuCacheAdapter.appendData(cacheList);
                    finishCount = downloadFinishList.size();
                }
                setDownloadData();
            } else {
                downloadManager.stopAllDownload();
                Util.setVisibility(mUsercenter17_menu_cache_rv, View.GONE);
                Util.setVisibility(mUsercenter17_menu_cache_rv_line, View.GONE);
            }
        }
    };

    /**
     * Walks the downloading items by index. Because cacheList puts those items first, index i is
     * also their adapter position, which lets each row's label be found and updated without
     * passing the whole list to the adapter again.
     */
    private void setDownloadData() {
        if (downloadingInfos != null && downloadingInfos.size() > 0) {
            int length = downloadingInfos.size();
            for (int i = 0; i < length; i++) {
                DownloadInfo downloadInfo = downloadingInfos.get(i);
                HttpHandler.State state = downloadInfo.getState();
                // When no live State is set, the state is rebuilt from the stored integer through
                // the library's State.valueOf(int).
                if (state == null) {
                    state = HttpHandler.State.valueOf(downloadInfo.getState_int());
                }
                // A STARTED item passes the whole list to the adapter and ends the loop, so the
                // labels of later rows are not updated in this pass.
                if (state == HttpHandler.State.STARTED) {
                    usercenter17MenuCacheAdapter.appendData(cacheList);
                    break;
                }
                // findViewHolderForAdapterPosition returns null for rows that are not currently
                // laid out, so those rows are skipped.
                RecyclerView.ViewHolder viewHolder = mUsercenter17_menu_cache_rv.findViewHolderForAdapterPosition(i);
                if (viewHolder != null && viewHolder instanceof Usercenter17MenuCacheAdapter.ViewHolder) {
                    Usercenter17MenuCacheAdapter.ViewHolder programHolder = (Usercenter17MenuCacheAdapter.ViewHolder) viewHolder;
                    // Every state shows the label; only a finished one without a periodical hides it.
                    Util.setVisibility(programHolder.usercenter17_slide_item_time, View.VISIBLE);
                    switch (state) {
                        case WAITING:
                            Util.setText(programHolder.usercenter17_slide_item_time, R.string.video_cache_wait_download);
                            break;
                        case STARTED:
                            Util.setText(programHolder.usercenter17_slide_item_time, R.string.video_cache_pauseing);
                            break;
                        case LOADING:
                            // Shows the progress value with a percent sign; for example, a
                            // progress of 42 shows "42%".
                            Util.setText(programHolder.usercenter17_slide_item_time, downloadInfo.getProgress() + "%");
                            break;
                        case CANCELLED:
                            Util.setText(programHolder.usercenter17_slide_item_time, R.string.video_cache_continue);
                            break;
                        // A finished item shows its periodical if it has one, and then the whole
                        // list is passed to the adapter again.
                        case SUCCESS:
                            if (!Util.isEmpty(downloadInfo.getPeriodical())) {
                                Util.setVisibility(programHolder.usercenter17_slide_item_time, View.VISIBLE);
                                Util.setText(programHolder.usercenter17_slide_item_time, downloadInfo.getPeriodical());
                            } else {
                                Util.setVisibility(programHolder.usercenter17_slide_item_time, View.GONE);
                            }
                            usercenter17MenuCacheAdapter.appendData(cacheList);
                            break;
                        case FAILURE:
                            Util.setText(programHolder.usercenter17_slide_item_time, R.string.video_cache_retry);
                            break;
                    }
                }
            }
        } else {
            // With no downloading items, all downloads are stopped.
            downloadManager.stopAllDownload();
        }

    }

    @Override
    public void left2Right() {

    }

    /**
     * 获取观看记录
     */
    private void getRecordData() {
        // Runs on every resume. Only a response whose "code" is the string "200" replaces the
        // adapter data; clearData runs before appendData so repeated resumes do not add the same
        // records twice.
        ExtendDBUtil.show(0, Variable.DEFAULT_COUNT, new ExtendDBUtil.ExtendDBListener() {
            @Override
            public void successResponse(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Execution goes on here only if the JSON parsed; a parse error skips to the
                    // catch, and finally still runs showRecordData.
                    if (object == null) return;
                    if (TextUtils.equals(JsonUtil.parseJsonBykey(object, "code"), "200")) {
                        String resultJson = JsonUtil.parseJsonBykey(object, "data");
                        // The "data" value is parsed into record beans, and the result is also
                        // kept in recordList.
                        recordList = Usercenter17JsonUtil.getRecordList(resultJson);
                        usercenter17MenuRecordAdapter.clearData();
                        usercenter17MenuRecordAdapter.appendData(recordList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // finally makes the strip's visibility follow the adapter even after a parse
                    // error, in the same way that errorResponse does below.
                    showRecordData();
                }
            }

            @Override
            public void errorResponse(String error) {
                showRecordData();
            }
        });
    }

    private void showRecordData() {
        // Visibility depends on the adapter's item count, not on recordList. A failed load
        // therefore leaves earlier records visible, and an empty list hides the strip and its
        // divider.
        if (usercenter17MenuRecordAdapter.getItemCount() > 0) {
            Util.setVisibility(mUsercenter17_menu_record_rv, View.VISIBLE);
            Util.setVisibility(mUsercenter17_menu_record_rv_line, View.VISIBLE);
        } else {
            Util.setVisibility(mUsercenter17_menu_record_rv, View.GONE);
            Util.setVisibility(mUsercenter17_menu_record_rv_line, View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the watcher added in initViews so download changes stop reaching this
        // fragment's views.
        DataChanger.getInstance().deleteObserver(watcher);
    }
}
