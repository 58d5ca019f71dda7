/*
 * Binds a single card with a full-width image, a title and a play icon that is shown only for
 * video items. The image size is fixed once in the constructor.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle1ViewHolder11 extends StyleListStyle1BaseHolder {

    public StyleListStyle1ViewHolder11(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item11, viewGroup);
        // The image spans the screen width minus 30dp at a 345:195 ratio. For example, at width
        // 1080 with dp2px(30) = 90, imgWidth is 990 and imgHeight is 990 × 195 / 345 = 559.
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
        imgHeight = imgWidth * 195 / 345;
    }

    @Override
    public void setData(StyleListBean data) {
        super.setData(data);

        if (retrieveView(R.id.style_list_index_iv) != null) {
            // The layout params are sized before the load starts, so the view has its final size
            // while the image is fetched.
            retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
            retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;
            setImageView(R.id.style_list_index_iv, data.getImgUrl(), imgWidth, imgHeight);
        }

        if (StyleListUtil.isVideo(data)) {
            setVisibiity(R.id.style_list_play_iv, true);
        } else {
            setVisibiity(R.id.style_list_play_iv, false);
        }

        setTextView(R.id.style_list_title_tv, data.getTitle());

    }

}
