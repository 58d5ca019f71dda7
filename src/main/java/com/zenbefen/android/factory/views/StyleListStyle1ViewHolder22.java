/*
 * Binds a full-width cover item with a cover sized to the screen width, a play icon for video
 * items, an optional column badge that loads asynchronously, the title, comment and praise counts,
 * and an optional time tag. setImageSize() fixes the cover size, which setData() then applies to
 * both the cover container and the image. setVideoListener() is called apart from setData() and
 * checks itemBaseBean, not a passed bean, to decide whether the cover takes clicks.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.CoreImageLoaderUtil;
import com.zenbefen.android.util.SizeUtils;

/**
 * 模板22
 */
public class StyleListStyle1ViewHolder22 extends StyleListStyle1BaseHolder {
    /**
     * 8dp corner radius for the time tag's background.
     */
    private int corner = SizeUtils.dp2px(8);

    public StyleListStyle1ViewHolder22(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item22, parent);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
        // Full width at a 375:211 ratio; for a WIDTH of 1080, imgHeight is 1080 * 211 / 375 = 607
        // after integer division.
        imgWidth = Variable.WIDTH;
        imgHeight = imgWidth * 211 / 375;
    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);

        // The container is sized as well as the image, so both follow the same cover size.
        if (retrieveView(R.id.style_list_index_rl) != null) {
            retrieveView(R.id.style_list_index_rl).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_index_rl).getLayoutParams().height = imgHeight;
        }

        //封面
        if (StyleListUtil.isVideo(styleListBean)) {
            setVisibiity(R.id.style_list_play_iv, true);
        } else {
            setVisibiity(R.id.style_list_play_iv, false);
        }

        if (retrieveView(R.id.style_list_index_iv) != null) {
            retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;
            setImageView(R.id.style_list_index_iv, styleListBean.getImgUrl(), imgWidth, imgHeight);
        }

        // An empty badge URL hides the badge view, so a badge from an item bound earlier is not
        // left showing.
        if (Util.isEmpty(styleListBean.getColumn_index_pic())) {
            setVisibiity(R.id.style_list_column_index_iv, false);
        } else {
            setVisibiity(R.id.style_list_column_index_iv, true);
            CoreImageLoaderUtil.loadingImg(mContext, styleListBean.getColumn_index_pic(), new CoreImageLoaderUtil.LoadingImageListener() {
                @Override
                public <T> void onResourceReady(T resource) {
                    // A badge that arrives after the holder was bound to another item is dropped.
                    if (itemBaseBean != styleListBean)
                        return;
                    // The resource is cast to Bitmap, so this loader must deliver bitmaps here.
                    Bitmap myBitmap = ((Bitmap) resource);
                    int width = myBitmap.getWidth();
                    int height = myBitmap.getHeight();
                    if (retrieveView(R.id.style_list_column_index_iv) != null) {
                        ((ImageView) retrieveView(R.id.style_list_column_index_iv)).setImageBitmap(myBitmap);
                        // The view takes half the bitmap's pixel size, read as dp. A 120 x 40
                        // bitmap gives dp2px(60) wide and dp2px(20) tall, and integer division
                        // drops the half, so a 41-pixel height also gives dp2px(20).
                        retrieveView(R.id.style_list_column_index_iv).getLayoutParams().height = SizeUtils.dp2px(height / 2);
                        retrieveView(R.id.style_list_column_index_iv).getLayoutParams().width = SizeUtils.dp2px(width / 2);
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
        //标题
        setTextView(R.id.style_list_column_name__tv, styleListBean.getTitle());
        //评论数和点赞数
        setTextView(R.id.style_list_comment_num_tv, styleListBean.getComment_num());
        setTextView(R.id.style_list_praise_num_tv, styleListBean.getPraise_num());
        //时间
        if (Util.isEmpty(styleListBean.getTag_rb())) {
            setVisibiity(R.id.style_list_time_tv, false);
        } else {
            setVisibiity(R.id.style_list_time_tv, true);
            retrieveView(R.id.style_list_time_tv).setBackgroundDrawable(ShapeUtil.getDrawable(corner, ColorUtil.getColor("#66000000")));
            setTextView(R.id.style_list_time_tv, styleListBean.getTag_rb());
        }
    }

    @Override
    public void setVideoListener(final OnClickEffectiveListener onClickEffectiveListener, int position) {
        // Only video items make the cover clickable. The ListVideoBean for this position is stored
        // as the view's tag, so the listener gets it along with the clicked view, and then the
        // click statistics action runs.
        if (StyleListUtil.isVideo(itemBaseBean)) {
            ListVideoBean videoBean = getListVideoBean(position);
            retrieveView(R.id.style_list_index_iv).setTag(videoBean);
            retrieveView(R.id.style_list_index_iv).setOnClickListener(onClickEffectiveListener);
            onVideoClickStatiticsAction();
        }
    }
}
