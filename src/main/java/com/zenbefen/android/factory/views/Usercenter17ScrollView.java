package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Root scroll view of the user centre (style 17). The screen follows its scroll position through
 * the view tree observer to fade the header bar in.
 */
public class Usercenter17ScrollView extends ScrollView {

	public Usercenter17ScrollView(Context context) {
		super(context);
	}

	public Usercenter17ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Usercenter17ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
