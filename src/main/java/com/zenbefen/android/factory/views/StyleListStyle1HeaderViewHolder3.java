/*
 * Binds a header row with a column name, an extend name, an optional index image and a right-side
 * image. The index image is fetched asynchronously and shown at half its pixel dimensions,
 * converted as dp. Tapping opens the inner URL through Go2Util. The right-side image is shown only
 * when that URL is non-empty.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.library.CoreImageLoaderUtil;
import com.zenbefen.android.util.SizeUtils;

public class StyleListStyle1HeaderViewHolder3 extends StyleListStyle1BaseHolder {

    public StyleListStyle1HeaderViewHolder3(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_header_item3, viewGroup);
    }

    @Override
    public void setImageSize() {
        super.setImageSize();
    }

    @Override
    public void setListener() {
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // The URL is read from itemBaseBean at tap time. An empty URL makes the tap a
                // no-op.
                if(!Util.isEmpty(itemBaseBean.getInnerurl())){
                    Go2Util.goTo(mContext, "", itemBaseBean.getInnerurl(), "", null);
                }
            }
        });
    }

    @Override
    public void setData(StyleListBean data) {
        super.setData(data);

        setTextView(R.id.style_list_header_column_name_tv,data.getColumn_name());
        setTextView(R.id.style_list_header_extend_name_tv,data.getExtend_name());

        // With no picture URL the index image view is hidden and no load starts. Otherwise it is
        // made visible before the load begins.
        if(Util.isEmpty(data.getColumn_index_pic())){
            setVisibiity(R.id.style_list_header_column_index_iv,false);
        }else {
            setVisibiity(R.id.style_list_header_column_index_iv,true);

            // The callback runs after setData has returned. By the time the bitmap arrives, the
            // holder may be showing a different bean.
            CoreImageLoaderUtil.loadingImg(mContext, data.getColumn_index_pic(), new CoreImageLoaderUtil.LoadingImageListener() {
                @Override
                public <T> void onResourceReady(T t) {
                    // The listener is generic, so the delivered resource is cast to Bitmap here.
                    Bitmap bitmap = (Bitmap) t;
                    int width=bitmap.getWidth();
                    int height=bitmap.getHeight();
                    // The view is looked up again inside the callback, and nothing is applied if
                    // the layout lacks it.
                    if (retrieveView(R.id.style_list_header_column_index_iv) != null) {
                        ((ImageView)retrieveView(R.id.style_list_header_column_index_iv)).setImageBitmap(bitmap);
                        // Each pixel dimension is halved with integer division and then treated as
                        // dp. For example, a 121×60 bitmap gets a width of dp2px(60) and a height
                        // of dp2px(30).
                        retrieveView(R.id.style_list_header_column_index_iv).getLayoutParams().height = SizeUtils.dp2px(height/2);
                        retrieveView(R.id.style_list_header_column_index_iv).getLayoutParams().width = SizeUtils.dp2px(width/2);
                    }

                }

                // On failure nothing is touched, so the view stays visible with whatever it
                // already displayed.
                @Override
                public void onLoadFailed() {

                }
            });


        }


        // The right-side image is shown only when the inner URL is non-empty, matching the guard
        // in the click handler.
        if(Util.isEmpty(data.getInnerurl())){
            setVisibiity(R.id.style_list_header_right_iv,false);
        }else {
            setVisibiity(R.id.style_list_header_right_iv,true);
        }
    }
}
