/*
 * Binds a list header row that shows the bean's column name and a right-side image, and makes the
 * whole row tappable. The image is shown only when the bean has a non-empty inner URL, and tapping
 * the row opens that URL through Go2Util.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;

public class StyleListStyle1HeaderViewHolder2 extends StyleListStyle1BaseHolder {

    public StyleListStyle1HeaderViewHolder2(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_header_item2, viewGroup);
    }

    @Override
    public void setImageSize(){
        super.setImageSize();
    }

    @Override
    public void setListener() {
        // The handler reads itemBaseBean when the tap happens, not when the listener is set, so it
        // follows whichever bean is bound at that moment. An empty inner URL makes the tap do
        // nothing.
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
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
        // This uses the same emptiness test as the click handler, so the right-side image is
        // hidden exactly when tapping would do nothing.
        if(Util.isEmpty(data.getInnerurl())){
            setVisibiity(R.id.style_list_header_right_iv,false);
        }else {
            setVisibiity(R.id.style_list_header_right_iv,true);
        }
    }
}
