/*
 * Holds the state shared by the style-9 episode and series item holders: context, bound bean,
 * position, theme color and computed size. Subclasses override initView to size and find their
 * views, then call setData on each bind. The click handler from setListener reads bean and
 * position at click time, so it always reports the most recent bind.
 */
package com.zenbefen.android.factory.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.VideoDetailBean;
import com.zenbefen.android.factory.callbacks.INewsItemClickListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

public class NewsDetail9BaseViewHolder extends RVBaseViewHolder {
    protected Context mContext;
    protected VideoDetailBean bean;
    protected int main_color;
    protected int width;
    protected int height;
    protected int position;

    public NewsDetail9BaseViewHolder(Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
    }

    public void initView(){}

    public void setData(VideoDetailBean bean, int position){
        this.bean = bean;
        this.position = position;
    };

    public void setListener(INewsItemClickListener clickListener){
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Acts only when the item isn't already playing, and marks it playing before
                // notifying, so repeated taps on the current item are ignored.
                if (bean != null && !bean.isCurrentPlay()&&clickListener != null ) {
                    bean.setCurrentPlay(true);
                    clickListener.onItemClickListener(bean,position);
                }
            }
        });
    };

    public void setParams(int main_color){
        this.main_color = main_color;
    };

    protected void setTextView(TextView mTextView, String text) {
        // Null or empty text hides the view entirely instead of showing a blank label.
        if (TextUtils.isEmpty(text)) {
            Util.setVisibility(mTextView, View.GONE);
        } else {
            Util.setVisibility(mTextView, View.VISIBLE);
            mTextView.setText(text);
        }
    }
}
