package com.zenbefen.android.factory.callbacks;

import com.zenbefen.android.factory.bean.VideoDetailBean;

/**
 * Tap on an item of a video detail list (related item, programme, episode).
 */
public interface INewsItemClickListener {

	void onItemClickListener(VideoDetailBean bean, int position);
}
