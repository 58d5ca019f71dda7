/*
 * Binds a video row that layers a full-width column background, a title, an optional play icon and
 * a cover. setImageSize sizes the cover. setData sizes the background container separately from
 * the screen width and loads both images. setVideoListener attaches the shared click listener to
 * the cover only for video beans, after tagging the cover with the ListVideoBean for that
 * position.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

/**
 * 文章列表style1_holder19
 * 视频布局
 */
public class StyleListStyle1ViewHolder19 extends StyleListStyle1BaseHolder {

    private int corner = SizeUtils.dp2px(8);

    public StyleListStyle1ViewHolder19(Context context, ViewGroup parent) {
        super(context, R.layout.style_list_item19, parent);
        // Turns off the base class's enableRead flag for every row of this layout.
        enableRead = false;
    }

    @Override
    public void setImageSize() {
        // The values below replace what super computed. With a width of 1080 and dp2px(20)
        // returning 60, the cover is 1020 wide and 1020 * 200 / 355 = 574 high.
        super.setImageSize();
        //左右margin:10+10
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(10 + 10);
        //宽高比：355:200,去除外层矩形左右边距
        imgHeight = imgWidth * 200 / 355;
    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);

        // The container uses the full screen width, not imgWidth. For a width of 1080 the 375:444
        // part is 1278, and if dp2px(40) returns 120 the height becomes 1398.
        int imageWidth = Variable.WIDTH;
        //增加底部标题栏40dp的长度
        int imageHeight = imageWidth * 444 / 375 + SizeUtils.dp2px(40);

        if (retrieveView(R.id.style_list_bg_cl) != null) {
            retrieveView(R.id.style_list_bg_cl).getLayoutParams().width = imageWidth;
            retrieveView(R.id.style_list_bg_cl).getLayoutParams().height = imageHeight;
        }
        //设置标题
        if (!TextUtils.isEmpty(styleListBean.getSubTitle())) {
            setTextView(R.id.style_list_title_tv, styleListBean.getSubTitle());
        } else {
            setTextView(R.id.style_list_title_tv, styleListBean.getTitle());
        }

        //设置播放iv是否可见
        if (StyleListUtil.isVideo(styleListBean)) {
            setVisibiity(R.id.style_list_play_iv, true);
        } else {
            setVisibiity(R.id.style_list_play_iv, false);
        }
        //加载栏目图的背景图
        if (retrieveView(R.id.style_list_column_index_iv) != null) {
            // Loads getColumn_index_pic at the container size, passing stylelist_19_bg as the last
            // argument.
            setImageView(R.id.style_list_column_index_iv, styleListBean.getColumn_index_pic(), imageWidth, imageHeight, R.drawable.stylelist_19_bg);
        } else {
            ImageLoaderUtil.loadingImg(mContext, R.drawable.stylelist_19_bg, ((ImageView) retrieveView(R.id.style_list_column_index_iv)), R.drawable.stylelist_19_bg);
        }
        //设置封面
        if (retrieveView(R.id.style_list_index_iv) != null) {
            // The cover keeps the smaller imgWidth by imgHeight size, inset inside the larger
            // container.
            retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;
            setImageView(R.id.style_list_index_iv, styleListBean.getImgUrl(), imgWidth, imgHeight, ImageLoaderUtil.loading_400);
        }
    }

    @Override
    public void setVideoListener(OnClickEffectiveListener onClickListener, int position) {
        //添加点击事件监听
        if (StyleListUtil.isVideo(itemBaseBean)) {
            ListVideoBean listVideoBean = getListVideoBean(position);
            // The ListVideoBean rides on the view tag so the one shared listener can read it back
            // from the clicked cover.
            retrieveView(R.id.style_list_index_iv).setTag(listVideoBean);
            retrieveView(R.id.style_list_index_iv).setOnClickListener(onClickListener);
            onVideoClickStatiticsAction();
        }
    }
}
