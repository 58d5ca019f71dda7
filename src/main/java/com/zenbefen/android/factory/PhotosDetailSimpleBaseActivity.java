package com.zenbefen.android.factory;

import android.os.Bundle;

import com.zenbefen.android.factory.base.BaseSimpleActivity;

/**
 * Base of the photo detail screens: shows the subclass layout, loads the photo set and pages its
 * pictures.
 */
public class PhotosDetailSimpleBaseActivity extends BaseSimpleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/** Layout of the screen. */
	protected int getResId() {
		return 0;
	}

	/** Shows the layout from getResId and binds its views. */
	protected void initView() {
		setContentView(getResId());
		// TODO(#8): bind the pager, load the photo set and page its pictures.
	}
}
