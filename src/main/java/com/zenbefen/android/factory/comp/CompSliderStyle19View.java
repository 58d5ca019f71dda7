/*
 * Builds a swipeable image slider whose pager is narrower than Variable.WIDTH by the configured
 * page margin and side gap, with one fading title line whose color comes from config.
 * initModuleData reads flags and dp sizes from module_data and derives width and height, and it
 * must run before initBaseView. initBaseView inflates slide_image_view_19, sizes only the pager,
 * installs the page transformer and touch listener, and sets up the title switcher. setImages
 * raises the off-screen page limit with the image count, and changPinctureText updates the title
 * from sliderDatas or titles.
 */
package com.zenbefen.android.factory.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zenbefen.android.factory.bean.SliderDataBean;
import com.zenbefen.android.factory.slider19.R;
import com.zenbefen.android.factory.ui.views.viewpager.SlideViewPager;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.slider.LoadImageCallback;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CompSliderStyle19View extends CompSliderBaseView {

    private ConstraintLayout slider_title_layout;
    private TextSwitcher slider_title_tv;
    /**
     * Top and bottom margin in px around the whole slider, read as dp with a default of 0.
     */
    private int slider_vertical_margin;
    /**滑动页间距**/
    private int slider_page_margin;
    /**页面留白**/
    private int slider_page_distance;
    /**是否显示标题和简介**/
    private boolean slider_show_content;
    /**是否显示缩放**/
    private boolean slider_page_scale;

    public static CompSliderStyle19View getInstance(Context context){
        return new CompSliderStyle19View(context);
    }

    public CompSliderStyle19View(Context context) {
        super(context);
    }

    @Override
    public void initModuleData() {
        super.initModuleData();

        // Title color defaults to #333333; it must be set before initBaseView, because setFactory
        // in initTextSwitcher builds the TextViews at once and reads title_textColor then.
        title_textColor = ConfigureUtils.getMultiColor(module_data,"attrs/CompSlider/title_textColor","#333333");
        slider_show_content = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_show_content", "1"));
        // Sizes are read in dp and converted to px, with a 2dp margin and an 8dp gap by default.
        slider_page_margin = SizeUtils.dp2px(ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_page_margin", "2")));
        slider_page_distance = SizeUtils.dp2px(ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_page_distance", "8")));
        slider_vertical_margin = SizeUtils.dp2px(ConfigureUtils.getMultiNum(module_data, "attrs/CompSlider/slider_vertical_margin", 0));
        slider_page_scale = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_page_scale", "0"));

        // Margin and gap are taken off both sides: at density 2 the defaults give 4px and 16px, so
        // width is Variable.WIDTH minus 40px, and height is width times slider_aspect_ratio, cut
        // to int.
        width = Variable.WIDTH - (slider_page_margin + slider_page_distance) * 2;
        height = (int) (width * ConvertUtils.toFloat(slider_aspect_ratio));
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initBaseView() {
        // Inflated without a parent, so the params built below decide its width and margins once
        // addView attaches it.
        slideView = LayoutInflater.from(getContext()).inflate(R.layout.slide_image_view_19, null);
        slider_title_tv = (TextSwitcher) slideView.findViewById(R.id.slider_title_tv);
        slider_title_layout = (ConstraintLayout) slideView.findViewById(R.id.slider_title_layout);
        viewPager = (SlideViewPager) slideView.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnDispatchTouchEventListener(this);
        initViewPagerScroll();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, slider_vertical_margin, 0, slider_vertical_margin);
        slideView.setLayoutParams(lp);

        // Only the pager is resized here; the title layout keeps its inflated size. A pager with
        // no layout params is left unchanged.
        if (viewPager.getLayoutParams() != null) {
            viewPager.getLayoutParams().width = width ;
            viewPager.getLayoutParams().height = height ;
        }
        // With slider_page_scale off, minScale stays 1 and pages never shrink; with it on, pages
        // away from the centre scale their height down to 0.985. Passing true reverses the drawing
        // order.
        Slide19ZoomOutPageTransformer transformer = new Slide19ZoomOutPageTransformer();
        if (slider_page_scale) {
            transformer.setMinScale(0.985f);
        }
        viewPager.setPageTransformer(true, transformer);

        // Page gap in px, the same margin taken off width in initModuleData.
        viewPager.setPageMargin(slider_page_margin);
        addView(slideView);

        // setPageStop runs on touch down and setPageStart on touch up; this listener is set after
        // the earlier registration of this view.
        viewPager.setOnDispatchTouchEventListener(new SlideViewPager.OnDispatchTouchEventListener() {
            @Override
            public void onTouchDown() {
                setPageStop();
            }
            @Override
            public void onTouchUp() {
                setPageStart(getContext());
            }
        });
        // Must run before changPinctureText sets any text, since setText on a TextSwitcher works
        // on the views its factory makes.
        initTextSwitcher();
        if (slider_show_content){
            Util.setVisibility(slider_title_layout,View.VISIBLE);
        }else {
            Util.setVisibility(slider_title_layout,View.GONE);
        }
    }

    @Override
    public void setImages(int size, LoadImageCallback callback) {
        super.setImages(size, callback);
        // Two or fewer images keep one page on each side; larger counts keep size pages on each
        // side, so 4 images give a limit of 4.
        viewPager.setOffscreenPageLimit(size <= 2 ? 1 : size);
    }

    private void initTextSwitcher() {
        // Both TextViews are built right away, each showing one line with end ellipsis at 16sp,
        // fake-bold, in title_textColor.
        slider_title_tv.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = Util.getNewTextView(getContext());
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(title_textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                return textView;
            }
        });

        // Fade animations make each title change cross-fade between the switcher's two views.
        Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        slider_title_tv.setInAnimation(in);
        slider_title_tv.setOutAnimation(out);
    }

    @Override
    public void changPinctureText() {
        super.changPinctureText();
        int position = getRealPosition();
        // Total leaves two items out of mCount, so mCount 6 gives "4", and falls back to "1" when
        // mCount is 2 or less.
        String total = ConvertUtils.toString(mCount > 2 ? mCount - 2 : 1);
        String current = ConvertUtils.toString((position) + 1);
        StringBuilder text = new StringBuilder();
        text.append(current);
        text.append("/");
        text.append(total);
        // Same current/total format as the title text pieces: for "2/4" the "2" is white, and "/4"
        // is grey at half size.
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ColorUtil.getColor("#FFFFFF"));
        ss.setSpan(colorSpan1, 0, current.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ColorUtil.getColor("#999999"));
        ss.setSpan(colorSpan2, current.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.5f);
        ss.setSpan(sizeSpan2, current.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A non-empty sliderDatas is read at the pager's current item; otherwise titles is read at
        // getRealPosition, and with showTitle off the title is left as it is.
        if (sliderDatas != null && sliderDatas.size() > 0 && showTitle) {
            SliderDataBean dataBean = sliderDatas.get(viewPager.getCurrentItem());
            if (dataBean != null) {
                slider_title_tv.setText(dataBean.getTitle());
            }
        } else if (titles != null && slider_title_tv != null && showTitle) {
            // Working on a copy keeps titles unchanged; the first title is skipped unless mCount
            // is 1, so titles [a, b, c] with position 1 show c.
            List<String> listTitle = new ArrayList<>();
            listTitle.addAll(titles);
            if (mCount != 1) {
                listTitle.remove(0);
            }
            slider_title_tv.setText(listTitle.get(position));

        }
    }

}
