/*
 * Photo detail screen variant that only supplies its own layout; view setup stays with the base
 * class.
 */
package com.zenbefen.android.factory;

import com.zenbefen.android.factory.compnewsdetailstyle9.R;

public class PhotosDetailStyle9Activity extends PhotosDetailSimpleBaseActivity {

    @Override
    protected int getResId() {
        return R.layout.photo_detail_style9;
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
