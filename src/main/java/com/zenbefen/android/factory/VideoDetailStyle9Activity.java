/*
 * Shows a single video detail screen with a player on top and a header holding the title, praise,
 * comment count, share, cache and favourite controls. Below the header sit a row of episodes or
 * past programmes, then a list of related items followed by hot and newest comments. contentId
 * drives every load: getDetailData asks the presenter for the detail, and showSuccessPage fills
 * the player and header and, when the lists need reloading, calls loadList to send the list
 * requests. Each list answer lowers countDown, and appendData rebuilds the list only once every
 * awaited answer is in. Switching episodes saves watch progress through getExtendBean before
 * contentId is replaced, and the static NewsDetail9SeriesAdapter.currentPlayPos carries the
 * highlighted episode between both episode lists until the screen finishes.
 */
package com.zenbefen.android.factory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.NewsDetail9Adapter;
import com.zenbefen.android.factory.adapter.NewsDetail9SeriesAdapter;
import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.callbacks.INewsDetailCallBack;
import com.zenbefen.android.factory.callbacks.INewsItemClickListener;
import com.zenbefen.android.factory.compnewsdetailstyle9.R;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.simpleutil.NewsDetailApiUtil;
import com.zenbefen.android.factory.simpleutil.NewsDetailLocalPraiseUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MixBottomLayoutListener;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.extend.ExtendDBBean;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.videocache.DownloadDBHelper;
import com.zenbefen.android.factory.views.NewsDetailBottomBaseView;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Builds on fields and hooks of VideoDetailSingleBaseActivity such as presenter, videoBean,
 * contentId, videoPlayerBase and recyclerViewLayout; the presenter answers through the overridden
 * callbacks below.
 */
public class VideoDetailStyle9Activity extends VideoDetailSingleBaseActivity {

    /**
     * Overlay with the six-column episode grid; the programme label opens it for tv videos and
     * mSeriesCancle hides it.
     */
    private RelativeLayout mChooseSeriesLayout;
    private RelativeLayout mPastProgrameLayout;
    private TextView mPastProgrameLabel, mPastProgrameNum;
    private RecyclerView mProgrameRecycler, mChooseRecycler;
    /**
     * mProgrameAdapter feeds the horizontal row in the header and mChooseAdapter the grid overlay;
     * both use programeClickListener and the static play position.
     */
    private NewsDetail9SeriesAdapter mProgrameAdapter,mChooseAdapter;
    private LinearLayoutManager programeManager, linearLayoutManager;
    private TextView mHeadertitle_tv,mHeadercomment_num,mHeaderzan_num;
    private ImageView mHeadercomment_icon,mHeaderzan_icon,mHeadershare,mHeadercache,mHeadercollect,mSeriesCancle;
    private ConstraintLayout mPastProgrameLabelLayout;

    private String columnId;
    /**
     * Id of the video whose lists are on screen; showSuccessPage compares it with each loaded bean
     * to decide whether to reload the lists, and a refresh sets it to null to force that.
     */
    private String videoId;
    /**
     * Praise state behind the icon; set from the local store in checkPraise, from the server in
     * setDataToPraiseView, and flipped by onPraiseAction.
     */
    private boolean isPraise = false;
    /**
     * mPastProgrameList is kept so the grid overlay can be filled later; relateListData holds the
     * last related list, reused when a comment callback reloads only the comments.
     */
    private ArrayList<VideoDetailBean> mPastProgrameList, relateListData;
    private ArrayList<CommentBean> commentList, hotCommentList;

    /**
     * loadList sets it to 3, or to 2 when only the comments reload; appendData acts once it
     * reaches zero.
     */
    private int countDown = 3;//等待接口返回的数量（相关推荐、热门评论、评论）

    /**
     * onActivityResult reacts only to this code together with RESULT_OK and non-null data.
     */
    private static final int REQUEST_CODE = 131;

    /**
     * Set when a comment was posted from this screen; it makes the next detail load reload only
     * the comment lists and scroll to the newest comments, and appendData clears it.
     */
    private boolean isCommentCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive comment events; onDestroy undoes it.
        EventUtil.getInstance().register(this);
    }

    @Override
    protected int getResId() {
        return R.layout.news_detail9_layout;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // With autoplay on, showSuccessPage starts the video instead of loading the index picture.
        isAutoPlay = "1";
    }

    @Override
    protected void getDetailData(boolean needDB) {
        // The detail url comes from the configured api map with the current contentId appended;
        // needDB goes to the presenter unchanged.
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "publish/detail_url") + "&id=" + contentId;
        presenter.getVideoDetailData(url,needDB);
    }

    @Override
    protected void initViewAndAdapter() {
        initBaseViews();
        mVideoContainer = (RelativeLayout) findViewById(R.id.news9_video_container);
        mIndexPic = (ImageView) findViewById(R.id.news9_indexpic);
        mPlayIcon = (ImageView) findViewById(R.id.news9_playicon);
        mSeriesCancle = (ImageView) findViewById(R.id.news9_cancle);
        mChooseSeriesLayout = (RelativeLayout) findViewById(R.id.choose_series_layout);

        recyclerViewLayout = (RecyclerViewLayout) findViewById(R.id.news9_recyclerview);
        // The vertical manager is kept in a field so the comment icon and count can scroll to the
        // comment section.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        recyclerViewLayout.setLayoutManager(linearLayoutManager);
        bottomView = (NewsDetailBottomBaseView) findViewById(R.id.news9_bottom_view);

        // Clicking a related item switches the player to it on this same screen rather than
        // opening a new one.
        mAdapter = new NewsDetail9Adapter(mContext);
        ((NewsDetail9Adapter)mAdapter).setOnItemClickListener(new INewsItemClickListener() {
            @Override
            public void onItemClickListener(VideoDetailBean bean, int position) {
                videoPlayerBase.showLoading();
                // Saves progress of the current video before contentId switches to the clicked item and
                // its detail is reloaded.
                ExtendDBUtil.update(getExtendBean());
                contentId = bean.getId();
                getDetailData(true);
            }
        });
    }

    @Override
    protected void initHeaderView() {
        // The header is inflated without a parent, so explicit layout params are set below before
        // it is attached to the list.
        View headerView = mLayoutInflater.inflate(R.layout.news_detail9_header_layout, null);
        mHeadertitle_tv = (TextView) headerView.findViewById(R.id.news9_title_tv);
        mHeadercomment_icon = (ImageView) headerView.findViewById(R.id.news9_comment_icon);
        mHeadercomment_num = (TextView) headerView.findViewById(R.id.news9_comment_num);
        mHeaderzan_icon = (ImageView) headerView.findViewById(R.id.news9_zan_icon);
        mHeaderzan_num = (TextView) headerView.findViewById(R.id.news9_zan_num);
        mHeadershare = (ImageView) headerView.findViewById(R.id.news9_share);
        mHeadercache = (ImageView) headerView.findViewById(R.id.news9_cache);
        mHeadercollect = (ImageView) headerView.findViewById(R.id.news9_collect);
        mPastProgrameLayout = (RelativeLayout) headerView.findViewById(R.id.past_programe_layout);
        mPastProgrameLabel = (TextView) headerView.findViewById(R.id.past_programe_label);
        mProgrameRecycler = (RecyclerView) headerView.findViewById(R.id.programe_recycler);
        mPastProgrameNum = (TextView) headerView.findViewById(R.id.past_programe_num);
        mPastProgrameLabelLayout = (ConstraintLayout) headerView.findViewById(R.id.past_programe_label_layout);
        // The grid lives in the activity layout's overlay, not in the header, so it is looked up
        // on the activity.
        mChooseRecycler = (RecyclerView) findViewById(R.id.choose_recycler);


        // The cache button keeps its layout visibility unless video caching is enabled.
        if(Variable.VIDEOCACHE){
            Util.setVisibility(mHeadercache,View.VISIBLE);
        }
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerViewLayout.setHeaderView(headerView);
        programeManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mProgrameRecycler.setLayoutManager(programeManager);
        mProgrameAdapter = new NewsDetail9SeriesAdapter(mContext);
        mProgrameRecycler.setAdapter(mProgrameAdapter);
        mChooseAdapter = new NewsDetail9SeriesAdapter(mContext);
        // Six episodes per row in the overlay; loadPastProgrameSuccess shows the more label only
        // when a tv series has over six episodes.
        mChooseRecycler.setLayoutManager(new GridLayoutManager(mContext,6));
        mChooseRecycler.setAdapter(mChooseAdapter);
        mProgrameAdapter.setOnItemClickListener(programeClickListener);
        mChooseAdapter.setOnItemClickListener(programeClickListener);
        // The overlay opens only for tv series, so its display type is fixed, while the header row
        // takes the type of each loaded video.
        mChooseAdapter.setShowType("tv");
    }

    /**
     * Used by both the header row and the grid overlay, so a pick in either moves the same static
     * position.
     */
    private INewsItemClickListener programeClickListener = new INewsItemClickListener() {
        @Override
        public void onItemClickListener(VideoDetailBean bean, int position) {
            // Saves watch progress for the current video before contentId is replaced.
            ExtendDBUtil.update(getExtendBean());
            videoPlayerBase.showLoading();
            // Clears the highlight of the previous episode before the static position moves, then
            // both adapters redraw from the new position.
            if (mProgrameAdapter.getCurrentBean()!= null) {
                mProgrameAdapter.getCurrentBean().setCurrentPlay(false);
            }
            NewsDetail9SeriesAdapter.currentPlayPos = position;
            // Keeps the chosen episode at the start of the header row even when it was picked in
            // the grid.
            programeManager.scrollToPositionWithOffset(position,0);
            mProgrameAdapter.notifyDataSetChanged();
            mChooseAdapter.notifyDataSetChanged();
            contentId = bean.getId();
            getDetailData(true);
        }
    };

    @Override
    protected void setListener() {
        super.setListener();

        mHeadershare.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                newsDetailUtil.goShareActivity(sign,videoBean, contentId,false);
            }
        });

        // Both the praise icon and its count toggle praise; these two use a plain click listener
        // while the other header buttons use OnClickEffectiveListener.
        mHeaderzan_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPraiseAction();
            }
        });

        mHeadercache.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                download();
            }
        });

        mHeadercollect.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                newsDetailUtil.onStoreAction(fdb, videoBean, contentId, listener);
            }
        });

        mSeriesCancle.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Util.setVisibility(mChooseSeriesLayout, View.GONE);
            }
        });

        mHeadercomment_num.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (commentList != null && commentList.size() > 0) {
                    // Jumps to the start of the comment block. With 5 related items, 2 hot
                    // comments and 10 newest comments the adapter holds 5 + 1 + 2 + 1 + 10 = 19
                    // rows, so the target is 19 - 10 - 3 - 1 = 5, the hot comment title row.
                    linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - commentList.size() - (hotCommentList == null ? 0 : (hotCommentList.size() + 1)) - 1, 0);
                }
            }
        });

        mHeadercomment_icon.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (commentList != null && commentList.size() > 0) {
                    // Same jump to the comment block as the comment count.
                    linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - commentList.size() - (hotCommentList == null ? 0 : (hotCommentList.size() + 1)) - 1, 0);
                }
            }
        });

        mHeaderzan_num.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                onPraiseAction();
            }
        });
        mPastProgrameLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For tv series this opens the grid overlay and fills it from mPastProgrameList
                // only the first time; otherwise it saves progress and opens the more-programmes
                // screen for the column, whose pick comes back in onActivityResult.
                if(videoBean != null){
                    if(TextUtils.equals(videoBean.get_extend_vtype(),"tv")) {
                        if (mChooseAdapter.getItemCount() == 0) {
                            mChooseAdapter.appendData(mPastProgrameList);
                        }
                        Util.setVisibility(mChooseSeriesLayout, View.VISIBLE);
                    } else {
                        ExtendDBUtil.update(getExtendBean());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnId);
                        Go2Util.startDetailActivityForResult(mContext,sign,"VideoDetailStyle9More",null, bundle, REQUEST_CODE);
                    }
                }
            }
        });

        bottomView.setCallBackListener(new MixBottomLayoutListener() {
            @Override
            public void onCommentAction() {
                newsDetailUtil.goCommentActivity(sign,videoBean,contentId,sign,true);
            }

            @Override
            public void onBackAction() {
                goBack();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Praise and favourite state are read again on return, since another screen may have
        // changed them; praise needs a loaded video for its ids.
        if(videoBean != null){
            checkPraise(true);
        }
        newsDetailUtil.checkFavorite(contentId, fdb, listener);
    }

    private void checkPraise(boolean needQuery){
        // needQuery true reads the state from the local praise store by video and module id; false
        // only redraws the icon from isPraise.
        if(needQuery) {
            isPraise = NewsDetailLocalPraiseUtil.isPraise(fdb, videoBean.getId(), videoBean.getModule_id());
        }
        if (isPraise) {
            mHeaderzan_icon.setImageResource(R.drawable.news9_zaned);
        } else {
            mHeaderzan_icon.setImageResource(R.drawable.news9_un_zan);
        }
    }

    private void onPraiseAction(){
        // The count is parsed from the text view; unparsable text counts as 0, so praising then
        // shows 1.
        int zanNum = 0;
        try {
            zanNum = Integer.parseInt(mHeaderzan_num.getText().toString());
        } catch (Exception e) {
        }
        if(!isPraise) {
            NewsDetailLocalPraiseUtil.onPraiseAction(newsDetailUtil,fdb,videoBean);
            isPraise = true;
            checkPraise(false);
            mHeaderzan_num.setText(String.valueOf(zanNum + 1));
        } else {
            NewsDetailLocalPraiseUtil.canclePraiseAction(fdb, videoBean.getId(), videoBean.getModule_id());
            isPraise = false;
            checkPraise(false);
            // At 0 the text stays as it is, so the count never goes negative.
            if(zanNum > 0) {
                mHeaderzan_num.setText(String.valueOf(zanNum - 1));
            }
        }
    }


    @Override
    public void setDataToPraiseView(String total, String isUp) {
        // The server answer overwrites both the count and the praise flag; an empty total shows 0
        // and isUp is read through ConvertUtils.toBoolean.
        if(Util.isEmpty(total)){
            mHeaderzan_num.setText("0");
        }else{
            mHeaderzan_num.setText(total);
        }

        if(ConvertUtils.toBoolean(isUp)){
            isPraise = true;
            mHeaderzan_icon.setImageResource(R.drawable.news9_zaned);
        }else{
            isPraise = false;
            mHeaderzan_icon.setImageResource(R.drawable.news9_un_zan);
        }
    }

    @Override
    public void onLoadMore(RecyclerListener recyclerLayout, boolean isRefresh) {
        // Pull to refresh reloads the whole detail; loading more only asks for the next comment
        // page.
        if (isRefresh) {
            // Forgetting the shown id makes the refreshed detail reload its lists as well.
            videoId = null;
            getDetailData(false);
        } else {
            requestCommentData(false,false);
        }
    }

    private void loadList(boolean isRefresh) {
        // Sets how many answers appendData waits for before any request goes out: 3 for a full
        // reload, 2 after a comment callback, which skips the programme and related requests and
        // reuses relateListData.
        if (!isCommentCallBack) {
            countDown = 3;
        } else {
            countDown = 2;
        }
        if (isRefresh) {
            if (!isCommentCallBack) {
                // The last argument tells whether the video is a tv series.
                presenter.getContents(NewsDetailApiUtil.getContentsUrl(videoBean.getColumn_id()), videoBean.getId(), TextUtils.equals("tv", videoBean.get_extend_vtype()));
                presenter.getColumn_contents(isRefresh, NewsDetailApiUtil.getColumnContentsUrl(videoBean.getColumn_id(), videoBean.getColumn_id(), 0));
            }
            // Hot comments are asked for only on a refresh; the newest comments are asked for in
            // every case, so a refresh sends both.
            requestCommentData(isRefresh,true);
        }
        requestCommentData(isRefresh,false);
    }

    @Override
    public void showSuccessPage(JSONObject jsonObject, VideoDetailBean bean, boolean isNet) {
        super.showSuccessPage(jsonObject, bean, isNet);
        try {
            videoBean = bean;
            // Resizes the player only when both ratio sides are positive; for example 9 by 16
            // gives 0.5625, so at a width of 1080 the container becomes 607 pixels high. Otherwise
            // heightWidthRatio keeps its earlier value.
            if(videoBean.getRatio_height() > 0 && videoBean.getRatio_width() > 0) {
                heightWidthRatio = videoBean.getRatio_height() * 1.0f / videoBean.getRatio_width();
                videoPlayerBase.setVideoLayoutBaseData(sign, module_data, Variable.WIDTH, (int)(Variable.WIDTH * heightWidthRatio), Variable.WIDTH)
                        .setHasFixedActionBar(true).setAutoRoate(true);
                mVideoContainer.getLayoutParams().height = (int)(Variable.WIDTH * heightWidthRatio);
            }
            if(!TextUtils.isEmpty(bean.getColumn_name())) {
                actionBar.setTitle(bean.getColumn_name());
            }
            if(!TextUtils.isEmpty(bean.getTitle())) {
                videoPlayerBase.setProgramName(bean.getTitle());
            }
            // Without autoplay only the cover picture is loaded, sized to the same ratio as the
            // player.
            if (!ConvertUtils.toBoolean(isAutoPlay)) {
                ImageLoaderUtil.loadingImg(mContext, bean.getIndexpic(),mIndexPic, ImageLoaderUtil.loading_400,Variable.WIDTH,(int)(Variable.WIDTH * heightWidthRatio));
            } else {
                playVideo();
            }
            Util.setText(mHeadertitle_tv, bean.getTitle());
            recyclerViewLayout.showData(true);
            mProgrameAdapter.setShowType(videoBean.get_extend_vtype());//区分大小图
            mHeaderzan_num.setText(Util.isEmpty(videoBean.getPraise_count()) ? "0" : videoBean.getPraise_count());
            mHeadercomment_num.setText(Util.isEmpty(videoBean.getComm_num()) ? "0" : videoBean.getComm_num());
            // The cache icon shows whether this video is already in the download table.
            boolean haveDownload = DownloadDBHelper.getInstance(fdb, mContext).isHaveDownload(bean.getId());
            mHeadercache.setImageResource(haveDownload ? R.drawable.news9_download : R.drawable.news9_un_download);
            showContentView(false, null);
            checkPraise(true);
            newsDetailUtil.checkFavorite(contentId, fdb, listener);
            // Lists are reloaded for a cached result, after a comment callback or when the video
            // id changes (a pull to refresh forgets it). The network answer that follows a cached
            // one of the same video keeps the lists already shown.
            if (!isNet || isCommentCallBack || !TextUtils.equals(videoId, bean.getId())) {
                columnId = bean.getColumn_id();
                videoId = bean.getId();
                loadList(true);
            }
        }catch (Exception e){
            // Any failure while filling the page is printed and skipped, leaving the views as far
            // as they got.
            e.printStackTrace();
        }
    }

    @Override
    public void showFailurePage() {
        super.showFailurePage();
        // A failed reload keeps an already shown video; the failure container appears only when
        // nothing has loaded.
        if (videoBean == null) {
            showLoadingFailureContainer(false, null);
        }
    }

    @Override
    public void loadRelateNewsSuccess(ArrayList<VideoDetailBean> relateListData, boolean isRefresh, boolean isNet) {
        this.relateListData = relateListData;
        // Only the network answer counts toward countDown; a cached list is stored but waits for
        // the network answer before the rebuild.
        if (isNet) {
            countDown --;
            appendData(isRefresh);
        }
    }

    /**
     * Counts the failed request and rebuilds when it was the last answer, so the comments still
     * show.
     */
    @Override
    public void loadRelateNewsFailure(boolean isRefresh) {
        countDown --;
        appendData(isRefresh);
    }

    @Override
    public void loadPastProgrameSuccess(ArrayList<VideoDetailBean> list) {
        // An empty or null list leaves the section as it was.
        if(list != null && list.size() > 0) {
            Util.setVisibility(mPastProgrameLayout,View.VISIBLE);
            // Clears the earlier list so a reload replaces the row instead of appending to it.
            if(mProgrameAdapter.getItemCount() > 0){
                mProgrameAdapter.clearData();
            }
            mPastProgrameList  = list;
            if (TextUtils.equals("tv",videoBean.get_extend_vtype())) {
                mProgrameAdapter.appendData(list);
                // More than six episodes shows the more label that leads to the grid.
                if(list.size() > 6){
                    Util.setVisibility(mPastProgrameNum,View.VISIBLE);
                    mPastProgrameNum.setText(ResourceUtils.getString(R.string.news9_more));
                }
                mPastProgrameLabel.setText(ResourceUtils.getString(R.string.news9_choose_porgrame));
            } else {
                mProgrameAdapter.appendData(list);
                Util.setVisibility(mPastProgrameNum,View.GONE);
                mPastProgrameLabel.setText(ResourceUtils.getString(R.string.news9_past_programe));
            }
            try {
                // Position -1 means no episode was chosen on this screen yet, so the last watched
                // position stored with the first item is used; if that is still -1 no scroll
                // happens. Any exception here is ignored so the list still shows.
                if (NewsDetail9SeriesAdapter.currentPlayPos == -1) {
                    NewsDetail9SeriesAdapter.currentPlayPos = list.get(0).getLastProgramePosition();
                }
                if (NewsDetail9SeriesAdapter.currentPlayPos > -1) {
                    programeManager.scrollToPositionWithOffset(NewsDetail9SeriesAdapter.currentPlayPos, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void download() {
        super.download();
        // Marks the cache button as downloaded right after the base download call.
        mHeadercache.setImageResource(R.drawable.news9_download);
    }

    @Override
    public void loadPastProgrameFailure() {
        // A failed reload keeps a row that is already filled; the section hides only when the row
        // is empty.
        if(mProgrameAdapter.getItemCount() == 0) {
            Util.setVisibility(mPastProgrameLayout, View.GONE);
        }
    }

    @Override
    protected void onPause() {
        // When the screen is finishing, the static play position is reset so the next detail
        // screen starts from the stored position, and the final watch progress is saved.
        if(mActivity.isFinishing()) {
            NewsDetail9SeriesAdapter.currentPlayPos = -1;
            ExtendDBUtil.update(getExtendBean());
        }
        super.onPause();
    }

    private ExtendDBBean getExtendBean(){
        // Returns null when no video is loaded.
        ExtendDBBean dbBean = videoBean == null ? null : new ExtendDBBean();
        if(videoBean != null){
            dbBean.setId(contentId);
            dbBean.setIndexpic(videoBean.getIndexpicBean());
            // Progress is stored as the player's current percent, and the watch time in seconds
            // since the epoch.
            dbBean.setPlay_percent(videoPlayerBase.getCurrentPercent());
            dbBean.setTitle(videoBean.getTitle());
            dbBean.setWatch_time(String.valueOf(System.currentTimeMillis()/1000));
            dbBean.setPeriocal(videoBean.get_extend_tag_rb());
            dbBean.setUser_id(Variable.SETTING_USER_ID);
            dbBean.setModule_id(videoBean.getModule_id());
            dbBean.setOutlink(videoBean.getOutlink());
            // Building the record also sends the content statistics, so each progress save sends
            // them once.
            sendCloudStatisticsConent();
        }
        return dbBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Carries the picked id and episode position from the more-programmes screen; a missing
        // position becomes -1.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && data != null){
            videoPlayerBase.showLoading();
            contentId = data.getStringExtra("id");
            NewsDetail9SeriesAdapter.currentPlayPos = data.getIntExtra("position",-1);
            getDetailData(true);
        }
    }

    private void requestCommentData(boolean isRefresh,boolean isHotComment){
        // The hot list always starts at offset 0; the newest list starts at 0 on refresh and at
        // the count already loaded when paging, so 20 loaded comments ask from 20.
        if (isHotComment){
            presenter.getHotCommnetList(isRefresh,contentId,sign, NewsDetailApiUtil.getHotCommentListUrl(contentId,videoBean,0));
        }else{
            presenter.getCommnetList(isRefresh,contentId,sign, NewsDetailApiUtil.getCommentListUrl(contentId,videoBean,!isRefresh && commentList != null ? commentList.size() : 0));
        }

    }

    @Override
    public void loadCommentSuccess(ArrayList<CommentBean> list, boolean isRefresh) {
        // A refresh replaces the list and counts toward countDown; a later page is appended to
        // both the list and the adapter directly, with no rebuild.
        if (isRefresh) {
            commentList = list;
            countDown --;
            appendData(isRefresh);
        } else {
            commentList.addAll(list);
            mAdapter.appendData(list);
        }
        // More pages are offered only while an answer brings at least 20 comments, so a short page
        // ends paging.
        recyclerViewLayout.setPullLoadEnable(list != null && list.size() >= 20);

    }

    @Override
    public void loadHotCommentSuccess(ArrayList<CommentBean> list, boolean isRefresh) {
        // The hot list is replaced on every answer and counted whatever isRefresh is.
        hotCommentList = list;
        countDown --;
        appendData(isRefresh);
    }

    /**
     * Rebuilds the rows in a fixed order: related items, then a title row and the hot comments,
     * then a title row and the newest comments; each comment block and its title are added only
     * when that list is non-empty.
     */
    private void appendData(boolean isRefresh) {
        // Every answer calls this, but nothing happens until all awaited answers have arrived.
        if (countDown <= 0) {
            try {
                if (isRefresh) {
                    mAdapter.clearData();
                }
                mAdapter.appendData(relateListData);
                if (hotCommentList !=null && hotCommentList.size() > 0) {
                    VideoDetailBean bean = new VideoDetailBean();
                    bean.setCss_type_title(ResourceUtils.getString(R.string.news9_hot_comment));
                    mAdapter.appendItem(bean, false);
                    mAdapter.appendData(hotCommentList, false);
                }
                if (commentList != null && commentList.size() > 0) {
                    VideoDetailBean newCommentBean = new VideoDetailBean();
                    newCommentBean.setCss_type_title(ResourceUtils.getString(R.string.news9_new_comment));
                    mAdapter.appendItem(newCommentBean, false);
                    mAdapter.appendData(commentList);
                }
                recyclerViewLayout.showData(true);
                // After posting a comment, scrolls to the first newest comment, which sits right
                // after its title at itemCount minus the comment count, and clears the flag so
                // later rebuilds do not scroll.
                if (isCommentCallBack) {
                    isCommentCallBack = false;
                    linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - commentList.size(),0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEventMainThread(EventBean event) {
        super.onEventMainThread(event);
        // Only a successful comment event for this screen's sign starts the comment-only reload,
        // with needDB false.
        if (EventUtil.isEvent(event,sign,"comment_action_comment")) {
            if (TextUtils.equals("success",(CharSequence) event.object)) {
                isCommentCallBack = true;
                getDetailData(false);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.getInstance().unregister(this);
    }

    /**
     * Only setFavor acts, switching the collect icon; the style and font callbacks do nothing on
     * this screen.
     */
    private INewsDetailCallBack listener = new INewsDetailCallBack() {
        @Override
        public void changeStyle(boolean isNightMode, boolean isFromCallBack) {

        }

        @Override
        public void setFontSize(int fontSize) {

        }

        @Override
        public void setFavor(boolean isCollected) {
            if(isCollected){
                mHeadercollect.setImageResource(R.drawable.news9_collected);
            }else{
                mHeadercollect.setImageResource(R.drawable.news9_un_collect);
            }
        }
    };
}
