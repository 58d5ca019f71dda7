/*
 * Binds one bean to the style_list_item8 row: author, title, brief, comment count, a 74 by 110dp
 * index image, and a play icon shown only for video beans. The base setData runs first.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle1ViewHolder8 extends StyleListStyle1BaseHolder {

    public StyleListStyle1ViewHolder8(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item8, viewGroup);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        // The author is inserted into the style_list_author string resource, so the surrounding
        // resource text is shown with it.
        setTextView(R.id.style_list_author_tv, mContext.getResources().getString(R.string.style_list_author, bean.getAuthor()));
        setTextView(R.id.style_list_title_tv, bean.getTitle());
        setTextView(R.id.style_list_brief_tv, bean.getBrief());
        // Unlike the author, the comment count is set as-is, without a resource string.
        setTextView(R.id.style_list_comment_num_tv, bean.getComment_num());
        setImageView(R.id.style_list_index_iv, bean.getImgUrl(), SizeUtils.dp2px(74), SizeUtils.dp2px(110));

        // Visibility is set on both branches, so the play icon never keeps its state from an
        // earlier bean.
        if (StyleListUtil.isVideo(bean)) {
            setVisibiity(R.id.style_list_play_iv, true);
        } else {
            setVisibiity(R.id.style_list_play_iv, false);
        }
    }
}
