/*
 * An abstract video detail screen that builds a video player inside a container, sizes it from a
 * configured height/width ratio and asks the presenter for the content detail. onCreate calls its
 * steps in a fixed order, and the views that initVideoView and setView use must already be
 * assigned by the subclass's initViewAndAdapter. The presenter answers through the
 * IVideoDetailView callbacks. showSuccessPage here only records a click statistic and recent
 * history. Nothing in this class assigns videoBean, so playVideo and download do nothing while it
 * is null. Orientation changes resize the container and toggle the list and bottom bar, and the
 * lifecycle callbacks are forwarded to the player.
 */
package com.zenbefen.android.factory;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenbefen.android.factory.adapter.VideoRelateAdapter;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.compnewsdetail.R;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.player.OnCompletionListener;
import com.zenbefen.android.factory.player.VideoPlayListener;
import com.zenbefen.android.factory.player.VideoPlayer;
import com.zenbefen.android.factory.player.VideoPlayerBase;
import com.zenbefen.android.factory.player.bean.PlayBean;
import com.zenbefen.android.factory.presenter.VideoDetailPresenter;
import com.zenbefen.android.factory.simpleutil.NewsDetailApiUtil;
import com.zenbefen.android.factory.simpleutil.NewsDetailSimpleUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;
import com.zenbefen.android.factory.util.ui.SystemBarTintUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.videocache.DownloadInfo;
import com.zenbefen.android.factory.videocache.DownloadManager;
import com.zenbefen.android.factory.videocache.DownloadRequestCallBack;
import com.zenbefen.android.factory.videocache.DownloadService;
import com.zenbefen.android.factory.videocache.util.VideoCacheUtil;
import com.zenbefen.android.factory.views.IVideoDetailView;
import com.zenbefen.android.factory.views.NewsDetailBottomBaseView;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.security.EncodeUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public abstract class VideoDetailSingleBaseActivity extends BaseSimpleActivity implements IVideoDetailView, RecyclerDataLoadListener {

    protected String contentId;  //该模块传递的内容id
    protected VideoDetailPresenter presenter;  //处理逻辑
    protected String isAutoPlay; //是否自动播放

    protected float heightWidthRatio; //宽高比
    protected VideoPlayerBase videoPlayerBase;
    protected VideoDetailBean videoBean; //原生的JavaBean
    protected PlayBean playBean;   //播放视频的封装的JavaBean
    protected NewsDetailBottomBaseView bottomView; //底部的视图，比如赞，评论，分享
    protected RecyclerViewLayout recyclerViewLayout; //RecyclerView封装
    protected ImageView mPlayIcon, mIndexPic;   //播放图片和占位图片
    protected RelativeLayout mVideoContainer; //视频容器
    protected VideoRelateAdapter mAdapter; //视频相关的布局适配器
    protected NewsDetailSimpleUtil newsDetailUtil; //视频播放的辅助类

    private boolean showBottomView = true; //是否显示底部布局View
    private String moduleId = "video";  //当前模块ID
    private String hgOutlink = "vod/VideoDetail"; //当前内容的链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, because bundle, module_data, sign and actionBar are all
        // read later in this method.
        super.onCreate(savedInstanceState);

        //当前界面的布局
        setContentView(getResId());

        actionBar.setVisibility(View.GONE);

        //初始化参数
        initConfig();

        //初始化Adapter
        initViewAndAdapter();

        //初始化视频插放器
        initVideoView();

        //设置其他View Data
        setView();

        //初始化Header View
        initHeaderView();

        //设置监听事件
        setListener();

        //获取详情页内容数据
        getDetailData(true);
    }

    /**
     * 初始化配置参数
     */
    protected void initConfig() {
        // The content id comes from the "id" extra and is later appended to the detail URL and
        // passed when sharing.
        contentId = bundle.getString("id");
        // This keeps the raw configured string from module_data and falls back to "0" when
        // attrs/newsVodAutoPlay is absent.
        isAutoPlay = ConfigureUtils.getMultiValue(module_data, "attrs/newsVodAutoPlay", "0");
        presenter = new VideoDetailPresenter(mActivity, this);
        // The helper gets the outlink and module id here, and later serves sharing, click
        // statistics and recent-history recording.
        newsDetailUtil = new NewsDetailSimpleUtil(mActivity, sign);
        newsDetailUtil.setParams(hgOutlink, moduleId, null);
    }


    /**
     * 初始化RecyclerView监听事件
     */
    protected void setView() {
        // setView runs after initVideoView, so heightWidthRatio is already set when the container
        // height is computed below.
        recyclerViewLayout.setEmpty_tip(ResourceUtils.getString(R.string.no_data));
        recyclerViewLayout.setListLoadCall(this);
        recyclerViewLayout.setAdapter(mAdapter);
        recyclerViewLayout.setItemAnimator(new DefaultItemAnimator());
        // The portrait height is the screen width times the ratio. For example, 1080 × 0.5625 =
        // 607.5 is truncated to 607 px.
        mVideoContainer.getLayoutParams().height = (int) (Variable.WIDTH * heightWidthRatio);
    }

    /**
     * This is an empty hook that subclasses can override. It runs after setView and before
     * setListener.
     */
    protected void initHeaderView() {

    }

    /**
     * 从后台请求数据
     */
    protected void getDetailData(boolean needDB) {
        // Because the id is appended with "&id=", the configured detail URL must already carry a
        // query string.
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "publish/detail_url");
        url += "&id=" + contentId;
        presenter.getDetailData(url);
    }

    /**
     * 对控件部分加上点击事件
     */
    protected void setListener() {
        mPlayIcon.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Taps are routed through playVideo, which ignores them until videoBean is set.
                playVideo();
            }
        });
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoView() {
        // An empty or unparsable ratio falls back to 0.5625 (9:16). A configured "0.75" gives 1080
        // × 0.75 = 810 px of height on a 1080 px wide screen.
        String heightWidthRatioStr = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/heightWidthRatio", "");
        if (!TextUtils.isEmpty(heightWidthRatioStr)) {
            try {
                heightWidthRatio = Float.parseFloat(heightWidthRatioStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                heightWidthRatio = 0.5625f;
            }
        } else {
            heightWidthRatio = 0.5625f;
        }
        //创建视频播放器
        videoPlayerBase = VideoPlayer.createVideoPlayer(mContext, false);
        videoPlayerBase.setOnVideoPlayListener(videoPlayListener);
        // The player gets the full screen width and the same ratio-derived height that setView and
        // updatePortraitVideo give the container.
        videoPlayerBase.setVideoLayoutBaseData(sign, module_data, Variable.WIDTH, (int) (Variable.WIDTH * heightWidthRatio), Variable.WIDTH).setHasFixedActionBar(true).setAutoRoate(true);
        // The player starts in portrait mode to match the initial layout.
        videoPlayerBase.onOrientationPortrait();
        mVideoContainer.addView(videoPlayerBase);
        // When playback ends in full screen, the screen is forced back to portrait. If the
        // activity receives the configuration change itself, onConfigurationChanged then restores
        // the portrait layout.
        videoPlayerBase.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onComplement() {
                if (videoPlayerBase.isFull()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // The placeholder picture gets the same width and height as the player so that it covers
        // the player's area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Variable.WIDTH, (int) (Variable.WIDTH * heightWidthRatio));
        mIndexPic.setLayoutParams(lp);
    }

    /**
     * 当前视频播放封装的播放JavaBean
     */
    protected void getPlayBean() {
        // A new PlayBean is built on each call. With a null videoBean, playBean keeps whatever it
        // held before.
        if (videoBean != null) {
            playBean = new PlayBean();
            playBean.setM3u8(videoBean.getVideo_url());
            playBean.setId(videoBean.getId());
            playBean.setTitle(videoBean.getTitle());
            playBean.setImg(videoBean.getIndexpic());
            playBean.setDuration(videoBean.getDuration());
        }
    }

    /**
     * 播放视频
     */
    protected void playVideo() {
        // Tapping play before a detail has loaded, or while the same URL is already playing,
        // returns early, so playback is not restarted.
        if (videoBean == null) {
            return;
        }
        if (videoPlayerBase.isPlaying() && videoPlayerBase.getPlayBean() != null && TextUtils.equals(videoPlayerBase.getPlayBean().getM3u8(), videoBean.getVideo_url())) {
            return;
        }
        // The bean is rebuilt before setPlayBean, so the player receives the current videoBean's
        // URL, title, image and duration.
        getPlayBean();
        videoPlayerBase.setLiveChannelRateList(videoBean.getChannel_stream(), videoBean.getClarity());
        videoPlayerBase.setPlayBean(playBean);
        // The container is shown and the placeholder and play icon are hidden before the player
        // lays itself out.
        Util.setVisibility(mVideoContainer, View.VISIBLE);
        Util.setVisibility(mIndexPic, View.GONE);
        Util.setVisibility(mPlayIcon, View.GONE);
        videoPlayerBase.initAdData(null, playBean);
        videoPlayerBase.setVideoLayout(true);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.news_player_loading);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The loading image is sized from the container's current layout params, which setView or
        // the orientation updates have set.
        videoPlayerBase.setLoadImage(imageView, mVideoContainer.getLayoutParams().width, mVideoContainer.getLayoutParams().height);
    }


    /**
     * Of these callbacks only share does anything. It hands videoBean and contentId to the share
     * helper.
     */
    public VideoPlayListener videoPlayListener = new VideoPlayListener() {

        @Override
        public void back() {

        }

        @Override
        public void loadVideoUrl(String url) {

        }

        @Override
        public void finish() {

        }

        @Override
        public void share() {
            newsDetailUtil.goShareActivity(sign, videoBean, contentId, true);
        }

        @Override
        public void fullScreen() {

        }

        @Override
        public void comment() {

        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // In landscape the list is hidden and the bottom bar is hidden because showBottomView is
        // true, which this class never changes. The status bar tint is also turned off. The
        // portrait branch reverses each of these steps.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateLandScapeVideo();
            Util.setVisibility(recyclerViewLayout, View.GONE);
            videoPlayerBase.onOrientationLandscape();
            if (showBottomView) {
                Util.setVisibility(bottomView, View.GONE);
            }
            SystemBarTintUtil.enabledSystemBarTintManager(tintManager, this, layout_4, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updatePortraitVideo();
            Util.setVisibility(recyclerViewLayout, View.VISIBLE);
            videoPlayerBase.onOrientationPortrait();
            if (showBottomView) {
                Util.setVisibility(bottomView, View.VISIBLE);
            }
            SystemBarTintUtil.enabledSystemBarTintManager(tintManager, this, layout_4, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back in landscape only rotates to portrait, and back in portrait closes the screen. The
        // key is consumed in every orientation, including one that is neither landscape nor
        // portrait.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    protected void updateLandScapeVideo() {
        // The cast requires the container's parent to be a RelativeLayout. Otherwise a
        // ClassCastException is thrown here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoContainer.getLayoutParams();
        // Width and height are swapped to fill a rotated screen. For example, a 1080 × 1920 screen
        // gives a 1920 × 1080 container.
        lp.width = Variable.HEIGHT;
        lp.height = Variable.WIDTH;
        mVideoContainer.setLayoutParams(lp);
    }

    protected void updatePortraitVideo() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoContainer.getLayoutParams();
        lp.width = Variable.WIDTH;
        // This restores the same width and ratio height that setView applied at start-up.
        lp.height = (int) (Variable.WIDTH * heightWidthRatio);
        mVideoContainer.setLayoutParams(lp);
    }

    public void download() {
        if (videoBean != null) {
            // A bean without a video URL only shows the cache-error toast.
            if (TextUtils.isEmpty(videoBean.getVideo_url())) {
                CustomToast.showToast(mContext, ResourceUtils.getString(R.string.video_cache_error), Toast.LENGTH_SHORT);
            } else {
                DownloadManager downloadmanager = DownloadService.getDownloadManager(BaseApplication.getInstance(), Util.getFinalDb(), R.drawable.app_logo);
                String id = videoBean.getId();
                // An empty id is replaced by "1". A non-numeric id makes the Integer.parseInt call
                // below throw, because only the duration parse is caught.
                if (Util.isEmpty(id)) {
                    id = "1";
                }
                // Each video gets a cache folder named after the MD5 of its URL. The folder's
                // existence acts as the duplicate check, so a URL whose folder exists is not
                // queued again and only the cache-tip toast appears.
                String target = VideoCacheUtil.getPath(mContext, Variable.PACKAGE_NAME) + EncodeUtils.md5(videoBean.getVideo_url()) + "/";
                File fileDir = new File(target);
                if (!fileDir.exists()) {
                    // The folder is created before the download is queued, so a second tap on the
                    // same video takes the else branch.
                    fileDir.mkdirs();
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setDownloadUrl(videoBean.getVideo_url());//地址
                    downloadInfo.setAutoRename(true);
                    downloadInfo.setAutoResume(true);
                    downloadInfo.setFileName(videoBean.getTitle());
                    downloadInfo.setFileSavePath(target);
                    downloadInfo.setVideo_id(Integer.parseInt(id));//内容id
                    downloadInfo.setIndexpic(videoBean.getIndexpic());//缩略图
                    downloadInfo.setCreate_time(System.currentTimeMillis() + "");
                    // An unparsable duration leaves the duration unset, and the download is still
                    // queued.
                    try {
                        downloadInfo.setDuration(Long.parseLong(videoBean.getDuration()));//时长
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    downloadmanager.addNewDownload(mContext, downloadInfo, new DownloadRequestCallBack());
                } else {
                    CustomToast.showToast(mContext, ResourceUtils.getString(R.string.video_cache_tip), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerBase != null) {
            // The player is null-checked because onResume can run on a screen whose player was
            // never created.
            videoPlayerBase.onResume();
        }
        //设置状态栏字体和图标颜色深色
        SystemBarTintUtil.StatusBarDarkMode(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerBase != null) {
            videoPlayerBase.onPause();
        }
        // A finishing activity destroys the player here, and onDestroy calls the player's
        // onDestroy again later.
        if (mActivity.isFinishing()) {
            if (videoPlayerBase != null) {
                videoPlayerBase.onDestroy();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerBase != null)
            videoPlayerBase.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayerBase != null)
            videoPlayerBase.onDestroy();
    }

    @Override
    public void showSuccessPage(JSONObject jsonObject, VideoDetailBean jBean, boolean isNet) {
        // Only a network result with a bean records the click statistic and the recent-history
        // entry. A cached result records neither.
        if (isNet && jBean != null) {
            //统计当前内容点击数
            newsDetailUtil.onStatiticsAction(jBean, String.valueOf(CloudEvent.click));
            //增加当前新闻到最近浏览数据库
            newsDetailUtil.recordEvent(jBean.getContent_id(), true);
        }
    }

    @Override
    public void showFailurePage() {

    }

    @Override
    public void setCommentCount(int action) {

    }

    @Override
    public void loadRelateNewsSuccess(ArrayList<VideoDetailBean> relateListData, boolean isRefresh, boolean isCache) {

    }

    @Override
    public void loadRelateNewsFailure(boolean isRefresh) {

    }

    @Override
    public void setDataToPraiseView(String goodCount, String tag) {

    }

    @Override
    protected void left2Right() {

    }

    @Override
    public void praiseSuccess() {

    }

    @Override
    public void canclePraiseSuccess() {

    }

    @Override
    public void onLoadMore(RecyclerListener recyclerLayout, boolean isRefresh) {
        // A refresh asks for offset 0, and a load-more asks from the current count. For example,
        // 20 listed items give offset 20. The second argument is true while the adapter is empty.
        int offset = 0;
        if (!isRefresh) {
            offset = mAdapter.getAdapterItemCount();
        }
        presenter.getRelateData(isRefresh, mAdapter.getAdapterItemCount() == 0, NewsDetailApiUtil.getVideoRelateUrl(videoBean, offset));
    }

    @Override
    public void loadPastProgrameSuccess(ArrayList<VideoDetailBean> arrayList) {

    }

    @Override
    public void loadPastProgrameFailure() {

    }

    protected void sendCloudStatisticsConent() {
        // videoBean is dereferenced directly, so it must be non-null. The player position is
        // divided by 1000 and sent as whole-number text, so 95500 is sent as "95".
        CloudStatisticsUtil.sendDuraContent(mContext, videoBean.getSite_id(), videoBean.getId(), videoBean.getContent_fromid(), videoBean.getTitle(),
                videoBean.getColumn_id(), videoBean.getColumn_name(), videoBean.getBundle_id(), CloudEvent.duration + "", videoPlayerBase.getCurrentPosition() / 1000L + "",

                CloudContentType.content + "");
    }

    //初始化Adapter
    protected abstract void initViewAndAdapter();

    //返回当前界面的布局Id
    protected abstract int getResId();
}
