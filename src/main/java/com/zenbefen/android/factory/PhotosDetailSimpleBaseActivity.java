package com.zenbefen.android.factory;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.simpleutil.NewsDetailSimpleUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MixBottomLayoutListener;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.view.NewsDetailBottomStyle9;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the photo detail screens: shows the subclass layout, loads the photo set (extra "id")
 * from the global detail api (the cache first, then the network) and pages its pictures
 * ("childs_data") in a ViewPager, with the current index ("2/5") and the text of the picture shown
 * below it, over the style 9 bottom bar in its photo look (back closes, comment opens the comment
 * module).
 */
public class PhotosDetailSimpleBaseActivity extends BaseSimpleActivity {

	protected String id;
	protected ViewPager mViewPager;
	/** Index of the picture shown, as "current/total". */
	protected TextView mIndexText;
	/** Text of the picture shown. */
	protected TextView mBriefText;
	protected NewsDetailBottomStyle9 detailBottomView;
	/** Url and text of each picture. */
	private final List<String[]> pictures = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setVisibility(View.GONE);
		id = bundle.getString("id");
		initView();
	}

	/** Layout of the screen. */
	protected int getResId() {
		return 0;
	}

	/** Shows the layout from getResId and binds its views. */
	protected void initView() {
		setContentView(getResId());
		initBaseViews();
		buildViews((ViewGroup) mContentView);
		mViewPager.setAdapter(new PicturesAdapter());
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPictureText(position);
			}
		});
		detailBottomView.setCallBackListener(new MixBottomLayoutListener() {
			@Override
			public void onBackAction() {
				goBack();
			}

			@Override
			public void onCommentAction() {
				Go2Util.goTo(mContext, Go2Util.join(sign, NewsDetailSimpleUtil.COMMENT_CLASS_NAME,
						Collections.singletonMap("id", id)), "", "", null);
			}
		});
		loadPhotos();
	}

	/** Adds the pager, the texts under it and the bottom bar to the layout's root. */
	private void buildViews(ViewGroup root) {
		int barHeight = Util.toDip(44);
		mViewPager = new ViewPager(this);
		FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		pagerParams.bottomMargin = barHeight;
		root.addView(mViewPager, pagerParams);

		LinearLayout texts = new LinearLayout(this);
		texts.setOrientation(LinearLayout.VERTICAL);
		int padding = Util.toDip(12);
		texts.setPadding(padding, padding, padding, padding);
		mIndexText = new TextView(this);
		mIndexText.setTextColor(Color.WHITE);
		mIndexText.setTextSize(16);
		mBriefText = new TextView(this);
		mBriefText.setTextColor(0xffcccccc);
		mBriefText.setTextSize(14);
		texts.addView(mIndexText);
		texts.addView(mBriefText);
		FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		textParams.bottomMargin = barHeight;
		root.addView(texts, textParams);

		detailBottomView = new NewsDetailBottomStyle9(this);
		detailBottomView.initPhotoView();
		root.addView(detailBottomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
	}

	private void loadPhotos() {
		final String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "publish/detail_url") + "&id=" + id;
		loadCacheFirst(url, this::show);
	}

	/** Shows the pictures of the photo set answer json; false when it cannot be read. */
	private boolean show(String json) {
		List<String[]> list = new ArrayList<>();
		try {
			JSONArray childs = new JSONObject(json).getJSONArray("childs_data");
			for (int i = 0; i < childs.length(); i++) {
				JSONObject pic = childs.getJSONObject(i);
				list.add(new String[] {
						JsonUtil.parseJsonBykey(pic, "host") + JsonUtil.parseJsonBykey(pic, "dir")
								+ JsonUtil.parseJsonBykey(pic, "filepath") + JsonUtil.parseJsonBykey(pic, "filename"),
						JsonUtil.parseJsonBykey(pic, "brief") });
			}
		} catch (JSONException e) {
			return false;
		}
		pictures.clear();
		pictures.addAll(list);
		mViewPager.getAdapter().notifyDataSetChanged();
		int current = Math.min(mViewPager.getCurrentItem(), Math.max(0, pictures.size() - 1));
		mViewPager.setCurrentItem(current, false);
		showPictureText(current);
		showContentView(false, null);
		return true;
	}

	private void showPictureText(int position) {
		if (position >= pictures.size()) {
			mIndexText.setText("");
			mBriefText.setText("");
			return;
		}
		mIndexText.setText((position + 1) + "/" + pictures.size());
		mBriefText.setText(pictures.get(position)[1]);
	}

	/** One ImageView a picture. */
	private class PicturesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(PhotosDetailSimpleBaseActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoaderUtil.loadingImg(mContext, pictures.get(position)[0], image, ImageLoaderUtil.loading_400);
			container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
