/*
 * Shows the bean's sub-items as an image carousel built from a slider component chosen by the
 * module configuration. The carousel is rebuilt only when the bean's JSON differs from the last
 * one bound. Each rebuild empties the container, maps every sub-item to a title and brief, and
 * attaches a fresh slider. Slide images are loaded lazily through a callback. Tapping a slide
 * opens its detail page through readedHistoryUtil.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.bean.SliderDataBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.CompUtil;
import com.zenbefen.android.factory.views.comp.slider.LoadImageCallback;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewItem;

import java.util.ArrayList;
import java.util.List;

//banner轮播

public class StyleListStyle1ViewHolder1 extends StyleListStyle1BaseHolder {

    /**
     * This is replaced on every rebuild, and the previous instance has its children removed first.
     */
    private SliderImageViewBase sliderImageView;
    /**
     * The width is captured once, from the screen width, when the holder is created.
     */
    private int slideWidth = Variable.WIDTH;
    /**
     * The height is fixed in the constructor and used both for the slider and for the image URLs.
     */
    private int slideHeight;

    public StyleListStyle1ViewHolder1(Context context, ViewGroup viewGroup) {
        super(context, R.layout.style_list_item1, viewGroup);
        // The fallback height is "attrs/slideHeight" (default 200) scaled by parseSize320. Any
        // aspect ratio that is non-empty and not "0" replaces it with width × ratio. For example,
        // a width of 1080 with the default "0.563" gives (int) 608.04 = 608. A non-numeric ratio
        // makes parseFloat throw here.
        slideHeight = Util.parseSize320(ConfigureUtils.getMultiNum(module_data, "attrs/slideHeight", 200));
        String radio = ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_aspect_ratio", "0.563");
        if (!TextUtils.isEmpty(radio) && !"0".equals(radio)) {
            slideHeight = (int) (Variable.WIDTH * Float.parseFloat(radio));
        }

    }

    @Override
    public void setData(StyleListBean styleListBean) {
        super.setData(styleListBean);
        // The bean is compared with the stored key through its JSON form. Binding an unchanged
        // bean again leaves the existing slider untouched.
        if (!TextUtils.equals(styleListKey, JsonUtil.getJsonString(styleListBean))) {
            styleListKey = JsonUtil.getJsonString(styleListBean);
            adapterSliderData(styleListBean);
        }
    }

    /**
     * No row-level listener is set. Taps are handled on each slide's image in initImageView.
     */
    @Override
    public void setListener() {

    }

    private void adapterSliderData(final StyleListBean styleListBean) {
        // If the layout has no slide container, binding stops here and the key has already been
        // updated.
        if (retrieveView(R.id.style_list_slide_rl) == null) {
            return;
        }

        RelativeLayout style_list_slide_rl = (RelativeLayout) retrieveView(R.id.style_list_slide_rl);
        // The container is emptied before the sub-item check. A bean without sub-items therefore
        // leaves the carousel blank instead of showing the old slides.
        style_list_slide_rl.removeAllViews();
        final List<StyleListBean> slideList = new ArrayList<StyleListBean>();
        List<SliderDataBean> sliderDataBeanList = new ArrayList<SliderDataBean>();
        if (styleListBean.getSubStyeListBeans() != null)
            slideList.addAll(styleListBean.getSubStyeListBeans());

        if (slideList == null || slideList.size() == 0) {
            return;
        }

        for (int i = 0; i < slideList.size(); i++) {
            SliderDataBean sliderDataBean = new SliderDataBean();
            StyleListBean bean = slideList.get(i);
            //优先显示扩展字段
            if (TextUtils.isEmpty(bean.getSubTitle())) {
                sliderDataBean.setTitle(bean.getTitle());
            } else {
                sliderDataBean.setTitle(bean.getSubTitle());
            }
            sliderDataBean.setBrief(bean.getBrief());
            sliderDataBeanList.add(sliderDataBean);
        }
        if (sliderImageView != null) {
            sliderImageView.removeAllViews();
        }
        sliderImageView = getSlideImage();
        if (sliderImageView != null) {
            sliderImageView.setVisibility(View.VISIBLE);
            sliderImageView.setHeadItems(slideList);
            sliderImageView.setSliderData(sliderDataBeanList, null);
            // The count passed is two less than the number of sub-items, so five sub-items give 3.
            // Each index the slider requests is used directly as a position in slideList.
            sliderImageView.setImages(slideList.size() - 2,
                    new LoadImageCallback() {
                        @Override
                        public void loadImage(int i,
                                              SliderImageViewItem sliderImageViewItem) {
                            initImageView(slideList, i, sliderImageViewItem);
                        }
                    });
            sliderImageView.show(mContext);
            style_list_slide_rl.addView(sliderImageView);
        }
    }

    /**
     * Loads one slide's image sized to screen width by slideHeight, or a placeholder when there is
     * no URL, and opens the detail page on tap. Any exception while loading is only logged, so the
     * other slides still load.
     */
    private void initImageView(final List<StyleListBean> headerItems, final int pos,
                               SliderImageViewItem slideItem) {
        // This lookup sits outside the try, so an out-of-range position from the slider is not
        // caught by it.
        final StyleListBean bean = headerItems.get(pos);
        try {
            ImageView imageView = slideItem.getImageView();

            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                // The image URL is requested at screen width by slideHeight, with loading_400 as
                // the placeholder while it loads.
                String url = Util.getImageUrlByWidthHeight(bean.getImgUrl(), Variable.WIDTH, slideHeight);
                ImageLoaderUtil.loadingImg(mContext, url, imageView, ImageLoaderUtil.loading_400);
            } else {
                ThemeUtil.setImageResource(mContext, imageView, ImageLoaderUtil.loading_400);
            }
            imageView.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    // A null is passed where other holders pass the title view.
                    readedHistoryUtil.goDetail(fdb, mContext, bean, enableHistory, null);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SliderImageViewBase getSlideImage() {
        // CompUtil may return null. In that case adapterSliderData adds nothing to the container.
        SliderImageViewBase slider = CompUtil.getSliderImage(mContext, module_data);
        if (slider != null) {
            slider.setAttr(mContext, module_data, slideWidth, slideHeight);
            // The page indicator starts at the first page each time a slider is built.
            slider.setPageIndicator(0);
            slider.setVisibility(View.VISIBLE);
        }
        return slider;
    }
}
