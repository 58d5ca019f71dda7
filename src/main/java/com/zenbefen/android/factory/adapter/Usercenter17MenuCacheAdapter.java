/*
 * Binds cached downloads to cards that show a thumbnail, a title and a status label derived from
 * each item's download state. Tapping an unfinished item pauses or resumes it through the
 * DownloadManager. Tapping a finished one opens the video player on a localhost URL that points at
 * the saved playlist, and it starts a local VideoServer first if none exists yet. That server is
 * one field shared by every row; it is created on the first playback tap and reused afterwards.
 * appendData replaces the whole list and notifies, while clearData empties the list without
 * notifying.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.cacheserver.VideoServer;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modusercenterstyle17.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.videocache.DownloadInfo;
import com.zenbefen.android.factory.videocache.DownloadManager;
import com.zenbefen.android.factory.videocache.DownloadRequestCallBack;
import com.lidroid.xutils.http.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Usercenter17MenuCacheAdapter extends RecyclerView.Adapter<Usercenter17MenuCacheAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private DownloadManager downloadManager;
    private List<DownloadInfo> cacheList;
    /**
     * Created lazily by the first tap on a finished item and reused by every later tap; reset to
     * null when starting it or opening the player throws IOException.
     */
    private VideoServer server;
    private final int imgWidth;
    private final int imgHeight;
    private String sign;

    public Usercenter17MenuCacheAdapter(Context mContext, DownloadManager downloadManager) {
        this.mContext = mContext;
        this.downloadManager = downloadManager;
        this.cacheList = new ArrayList<>();
        this.mInflater = LayoutInflater.from(mContext);
        // The card is 36% of the screen width, and its height is 56% of that width, each truncated
        // by the int cast; for example, a WIDTH of 1080 gives 388 by 217.
        imgWidth = (int) (Variable.WIDTH * 0.36);
        imgHeight = (int) (imgWidth * 0.56);
    }

    /**
     * Only empties the backing list; no notify is sent, so the shown rows stay until something
     * such as appendData triggers a rebind.
     */
    public void clearData() {
        if (cacheList != null) {
            cacheList.clear();
        }
    }

    /**
     * Replaces the current contents instead of adding to them; a null or empty list is ignored, so
     * an empty result leaves the old rows in place.
     */
    public void appendData(List<DownloadInfo> list) {
        if (list != null && list.size() != 0) {
            cacheList.clear();
            cacheList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = mInflater.inflate(R.layout.usercenter17_slide_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DownloadInfo downloadInfo = cacheList.get(position);
        if (downloadInfo != null) {
            // The cast requires the image's parent to be a ConstraintLayout. Holders are recycled,
            // so both size and margin are set on every bind: the first item gets a 10dp left
            // margin, and every other item resets it to zero so a reused holder does not keep it.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.usercenter17_slide_item_img.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            if (position == 0) {
                layoutParams.setMargins(Util.dip2px(10), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            holder.usercenter17_slide_item_img.setLayoutParams(layoutParams);

            if (!Util.isEmpty(downloadInfo.getIndexpic())) {
                ImageLoaderUtil.loadingImg(mContext, downloadInfo.getIndexpic(), holder.usercenter17_slide_item_img, imgWidth, imgHeight);
            }
            Util.setText(holder.usercenter17_slide_item_title, downloadInfo.getFileName());
            // A null state falls back to the one derived from the stored integer, so the switch
            // below always receives a value.
            HttpHandler.State state = downloadInfo.getState();
            if (state == null) {
                state = HttpHandler.State.valueOf(downloadInfo.getState_int());
            }
            // Every state shows the label; only a finished one without a periodical hides it.
            Util.setVisibility(holder.usercenter17_slide_item_time, View.VISIBLE);
            switch (state) {
                case WAITING:
                    Util.setText(holder.usercenter17_slide_item_time, R.string.video_cache_wait_download);
                    break;
                case STARTED://暂停中
                    Util.setText(holder.usercenter17_slide_item_time, R.string.video_cache_pauseing);
                    break;
                case LOADING:
                    // The label shows the raw progress number with a percent sign, so a progress
                    // of 42 displays as "42%".
                    Util.setText(holder.usercenter17_slide_item_time, downloadInfo.getProgress() + "%");
                    break;
                case CANCELLED://暂停
                    Util.setText(holder.usercenter17_slide_item_time, R.string.video_cache_continue);
                    break;
                case SUCCESS://已缓存
                    // Finished items show their periodical text when it has one; otherwise the
                    // label is hidden entirely.
                    if (!Util.isEmpty(downloadInfo.getPeriodical())) {
                        Util.setVisibility(holder.usercenter17_slide_item_time, View.VISIBLE);
                        Util.setText(holder.usercenter17_slide_item_time, downloadInfo.getPeriodical());
                    } else {
                        Util.setVisibility(holder.usercenter17_slide_item_time, View.GONE);
                    }

                    break;
                case FAILURE://下载失败
                    Util.setText(holder.usercenter17_slide_item_time, R.string.video_cache_retry);
                    break;
                default:
                    break;

            }

            // The state is captured at bind time only to choose between playback and download
            // control; the control branch reads the live state again, because the download can
            // change state after binding.
            final HttpHandler.State finalState = state;
            holder.usercenter17_slide_item.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    if (finalState != HttpHandler.State.SUCCESS) {
                        HttpHandler.State state = downloadInfo.getState();
                        if (state == null) {
                            state = HttpHandler.State.valueOf(downloadInfo.getState_int());
                        }
                        switch (state) {
                            case WAITING:
                            case STARTED:
                            case LOADING:
                                // The label is switched at once rather than on the next rebind, so
                                // the pause shows immediately.
                                downloadManager.stopDownload(downloadInfo);
                                Util.setText(holder.usercenter17_slide_item_time, R.string.video_cache_continue);
                                break;
                            case CANCELLED:
                            case FAILURE:
                                // The create time is set to the current millis as a string before
                                // resuming with a fresh callback; notifyDataSetChanged then
                                // rebinds every row.
                                downloadInfo.setCreate_time(System.currentTimeMillis() + "");
                                downloadManager.resumeDownload(downloadInfo, new DownloadRequestCallBack(), false);
                                Util.setText(holder.usercenter17_slide_item_time, R.string.video_cache_download_failure);
                                notifyDataSetChanged();
                                break;
                        }
                    } else {//点击进入播放页
                        try {
                            // The server is started only once, and every row's playback goes
                            // through it.
                            if (server == null) {
                                server = new VideoServer();
                                server.start();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://localhost:" + VideoServer.PORT + downloadInfo.getFileSavePath() + "m3u8File.m3u8");
                            bundle.putString("is_audio", downloadInfo.getIs_audio());
                            bundle.putString("audio_pic_url", downloadInfo.getIndexpic());
                            bundle.putInt("videotype", 12);
                            // A resume point is passed only when the whole seconds watched differ
                            // from the whole seconds of duration. Watched 61500 against 61999
                            // gives 61 and 61, so no timestamp is sent; watched 30000 against
                            // 61999 sends timestamp "30000" and the duration.
                            if ((downloadInfo.getWatched_time() / 1000) != (downloadInfo.getDuration() / 1000)) {
                                bundle.putString("timestamp", downloadInfo.getWatched_time() + "");
                                bundle.putLong("duration", downloadInfo.getDuration());
                            }
                            Go2Util.goTo(mContext, Go2Util.join("video", "VideoPlayer", null), null, null, bundle);
                        } catch (IOException e) {
                            // The next tap tries a fresh server.
                            server = null;
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cacheList == null ? 0 : cacheList.size();
    }

    /**
     * Looks up the card's four views once per inflated item so that binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout usercenter17_slide_item;
        public ImageView usercenter17_slide_item_img;
        public TextView usercenter17_slide_item_time;
        public TextView usercenter17_slide_item_title;

        public ViewHolder(final View view) {
            super(view);
            usercenter17_slide_item = (ConstraintLayout) view.findViewById(R.id.usercenter17_slide_item);
            usercenter17_slide_item_img = (ImageView) view.findViewById(R.id.usercenter17_slide_item_img);
            usercenter17_slide_item_time = (TextView) view.findViewById(R.id.usercenter17_slide_item_time);
            usercenter17_slide_item_title = (TextView) view.findViewById(R.id.usercenter17_slide_item_title);
        }
    }
}
