package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Comment row of style 1, used in the video detail list: the base row, vertical on white.
 */
public class CommentStyle1 extends CommentBaseView {
	/** Variant of the row, as given by the list that creates it. */
	protected int type;

	public CommentStyle1(Context context) {
		super(context);
	}

	public CommentStyle1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentStyle1(Context context, int type) {
		super(context);
		this.type = type;
		setOrientation(VERTICAL);
		setBackgroundColor(0xffffffff);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		initView();
	}
}
