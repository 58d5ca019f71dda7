/*
 * Builds a swipeable image slider whose pager is narrower than Variable.WIDTH by the configured
 * page margin and side gap, with a fading title, a brief and a current/total page counter.
 * initModuleData reads flags and dp sizes from module_data and derives width and height, so it has
 * to run before initBaseView. initBaseView inflates the layout, gives those sizes to the pager and
 * the title layout, installs the page transformer and the touch listener, and prepares the text
 * switchers. setImages widens the off-screen page limit to match the image count, and
 * changPinctureText refreshes the counter and the texts from the current position, sliderDatas or
 * titles.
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
import com.zenbefen.android.factory.slide13.R;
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

public class CompSliderStyle13View extends CompSliderBaseView {

    private ConstraintLayout slider_title_layout;
    private TextSwitcher slider_title_tv;
    private TextSwitcher slider_brief_tv;
    private TextSwitcher slider_num_page_tv;
    /**
     * Top and bottom margin in px around the whole inflated slider, read as dp with a default of
     * 0.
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

    public static CompSliderStyle13View getInstance(Context context){
        return new CompSliderStyle13View(context);
    }

    public CompSliderStyle13View(Context context) {
        super(context);
    }

    @Override
    public void initModuleData() {
        super.initModuleData();

        // Each config value is read as a string with a default and then converted; sizes are read
        // in dp and turned into px by SizeUtils.dp2px, so the page margin defaults to 2dp and the
        // side gap to 8dp.
        slider_show_content = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_show_content", "1"));
        slider_page_margin = SizeUtils.dp2px(ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_page_margin", "2")));
        slider_page_distance = SizeUtils.dp2px(ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_page_distance", "8")));
        slider_vertical_margin = SizeUtils.dp2px(ConfigureUtils.getMultiNum(module_data, "attrs/CompSlider/slider_vertical_margin", 0));
        // Scaling stays off unless the config sets it, since the default is "0".
        slider_page_scale = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_page_scale", "0"));

        // Margin and gap are both taken off each side: at density 2 the defaults become 4px and
        // 16px, so width is Variable.WIDTH minus 40px; height then follows slider_aspect_ratio, so
        // 640px at ratio 0.5 gives 320px, cut to int.
        width = Variable.WIDTH - (slider_page_margin + slider_page_distance) * 2;
        height = (int) (width * ConvertUtils.toFloat(slider_aspect_ratio));
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initBaseView() {
        // Inflated with a null parent, so the layout params built below are the ones that apply
        // when addView attaches it.
        slideView = LayoutInflater.from(getContext()).inflate(R.layout.slide_image_view_13, null);
        slider_title_tv = (TextSwitcher) slideView.findViewById(R.id.slider_title_tv);
        slider_brief_tv = (TextSwitcher) slideView.findViewById(R.id.slider_brief_tv);
        slider_num_page_tv = (TextSwitcher) slideView.findViewById(R.id.slider_num_page_tv);
        slider_title_layout = (ConstraintLayout) slideView.findViewById(R.id.slider_title_layout);
        viewPager = (SlideViewPager) slideView.findViewById(R.id.viewpager);
        // The view handles its own page changes; the touch listener set here is set again below
        // with an anonymous listener.
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnDispatchTouchEventListener(this);
        initViewPagerScroll();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, slider_vertical_margin, 0, slider_vertical_margin);
        slideView.setLayoutParams(lp);

        // Pager and title layout both take the width and height computed in initModuleData, so
        // that method must already have run; a view with no layout params is left at its inflated
        // size.
        if (viewPager.getLayoutParams() != null) {
            viewPager.getLayoutParams().width = width;
            viewPager.getLayoutParams().height = height;
        }

        if (slider_title_layout.getLayoutParams() != null){
            slider_title_layout.getLayoutParams().width = width;
            slider_title_layout.getLayoutParams().height = height;
        }
        // The transformer only scales height; without slider_page_scale its minScale stays 1, so
        // every page keeps full height, and with it side pages shrink to 0.985. Passing true
        // reverses the drawing order of pages.
        Slide13ZoomOutPageTransformer transformer = new Slide13ZoomOutPageTransformer();
        if (slider_page_scale) {
            transformer.setMinScale(0.985f);
        }
        viewPager.setPageTransformer(true, transformer);

        // Gap between neighbouring pages in px, the same value taken off width in initModuleData.
        viewPager.setPageMargin(slider_page_margin);
        addView(slideView);

        // Touch down calls setPageStop and touch up calls setPageStart, so automatic paging is
        // tied to the user's press.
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
        // Factories must be installed before changPinctureText calls setText, because a
        // TextSwitcher shows text in the views its factory makes.
        initTextSwitcher();
        // Visibility of the title layout follows slider_show_content, which defaults to shown.
        if (slider_show_content){
            Util.setVisibility(slider_title_layout,View.VISIBLE);
        }else {
            Util.setVisibility(slider_title_layout,View.GONE);
        }
    }

    @Override
    public void setImages(int size, LoadImageCallback callback) {
        super.setImages(size, callback);
        // Sets how many pages stay alive on each side of the current one: two or fewer images use
        // 1, while 5 images keep 5 on each side, so every page stays created.
        viewPager.setOffscreenPageLimit(size <= 2 ? 1 : size);
    }

    /**
     * setFactory builds the switcher's two TextViews at once, so all styling is fixed here: each
     * view shows one line, ellipsized at the end.
     */
    private void initTextSwitcher(){
        slider_title_tv.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = Util.getNewTextView(getContext());
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Title is white at 16sp and bold; the bold comes from the paint's fake-bold flag,
                // not from a typeface.
                textView.setTextColor(ColorUtil.getColor("#ffffffff"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                TextPaint tp =textView.getPaint();
                tp.setFakeBoldText(true);
                return textView;
            }
        });
        slider_brief_tv.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = Util.getNewTextView(getContext());
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(ColorUtil.getColor("#ffffffff"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                return textView;
            }
        });

        // No text color is set here, because changPinctureText colours the counter with spans.
        slider_num_page_tv.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = Util.getNewTextView(getContext());
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                return textView;
            }
        });

        // All three switchers share the same two fade Animation objects, so each text change fades
        // the old view out and the new one in.
        Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        slider_title_tv.setInAnimation(in);
        slider_title_tv.setOutAnimation(out);
        slider_brief_tv.setInAnimation(in);
        slider_brief_tv.setOutAnimation(out);
        slider_num_page_tv.setInAnimation(in);
        slider_num_page_tv.setOutAnimation(out);
    }

    @Override
    public void changPinctureText() {
        super.changPinctureText();
        // getRealPosition is zero-based, so it is shown as position + 1.
        int position = getRealPosition();
        // Total leaves two items out of mCount and shows 1 when mCount is 2 or less: mCount 5
        // gives "3", mCount 1 gives "1".
        String total = ConvertUtils.toString(mCount > 2 ? mCount - 2 :1);
        String current  = ConvertUtils.toString((position) + 1);
        StringBuilder text = new StringBuilder();
        text.append(current);
        text.append("/");
        text.append(total);
        // For position 0 of 3 the text is "1/3": the "1" is white at full size, and "/3" is grey
        // at half size, the spans splitting at current.length().
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ColorUtil.getColor("#FFFFFF"));
        ss.setSpan(colorSpan1, 0, current.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ColorUtil.getColor("#999999"));
        ss.setSpan(colorSpan2, current.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.5f);
        ss.setSpan(sizeSpan2,current.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (slider_num_page_tv != null)slider_num_page_tv.setText(ss);

        // Per-item data wins over titles: sliderDatas is indexed by the pager's current item, the
        // titles fallback uses getRealPosition, and nothing changes when showTitle is off.
        if (sliderDatas != null && sliderDatas.size() > 0 && showTitle) {
            SliderDataBean dataBean = sliderDatas.get(viewPager.getCurrentItem());
            if (dataBean !=  null){
                slider_title_tv.setText(dataBean.getTitle());
                slider_brief_tv.setText(dataBean.getBrief());
            }
        }else if (titles != null && slider_title_tv != null && showTitle) {
            // A copy is edited, so titles keeps its first entry; unless mCount is 1 that entry is
            // dropped before indexing, so titles [a, b, c] with mCount 3 and position 0 show b.
            List<String> listTitle = new ArrayList<>();
            listTitle.addAll(titles);
            if (mCount != 1) {
                listTitle.remove(0);
            }
            slider_title_tv.setText(listTitle.get(position));

        }
    }
}
