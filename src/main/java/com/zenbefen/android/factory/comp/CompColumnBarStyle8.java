/*
 * Builds a horizontal column bar with a fixed logo on the left, a 1 px black line along the
 * bottom, and a tab scroll area placed to the right of the logo. initTagWidth decides between
 * equal tab widths and text-wrapping widths by writing itemWidth, which getItemView then uses for
 * each tab's layout params. The cursor is a separately inflated view whose rounded line takes its
 * color, size and bottom offset from inherited fields. showColunmBar hides the action bar whenever
 * the bar is shown.
 */
package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.TabData;
import com.zenbefen.android.factory.compcolumnbarstyle8.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.CompColumnBarBase;

public class CompColumnBarStyle8 extends CompColumnBarBaseView {

    public CompColumnBarStyle8(Context context) {
        super(context);
        setColumnItemZoom(true);
    }

    public static CompColumnBarStyle8 getInstance(Context context) {
        // Hands the application context to the constructor, so the bar does not keep the caller's
        // context.
        return new CompColumnBarStyle8(context.getApplicationContext());
    }

    @Override
    public CompColumnBarBase setIColumnBarCursor(IColumnBarCursor iColumnBarCursor) {
        return super.setIColumnBarCursor(iColumnBarCursor);
    }

    @Override
    protected void initFadeView() {
        super.initFadeView();
        // Runs after the base fade views are set up, because setLeftLogo repositions mFadeLeftView
        // and the scroll layout.
        setLeftLogo();
    }

    @Override
    public IColumnBarCursor getiColumnBarCursor() {
        return new IColumnBarCursor() {

            @Override
            public View getCursorView() {
                // Each call inflates a fresh cursor and overwrites the shared mCursorView and
                // mCursorLine fields.
                mCursorView = LayoutInflater.from(mContext).inflate(R.layout.compstyle8_columnbar_cursor, null);
                mCursorLine = mCursorView.findViewById(R.id.comp_columnbar_cursorline);
                mCursorView.setBackgroundColor(cursorBackground);
                // The line's background is recolored in place as a GradientDrawable, which gives
                // the cursor line its rounded shape, and is then set back on the line.
                GradientDrawable background = (GradientDrawable) mCursorLine.getBackground();
                background.setColor(cursorLineColor);
                // A zero width is replaced by 10 dp and written back into the field, so later
                // reads of columnLineWidth see the default too.
                columnLineWidth = columnLineWidth == 0 ? Util.toDip(10) : columnLineWidth;
                RelativeLayout.LayoutParams linepar = (RelativeLayout.LayoutParams) mCursorLine.getLayoutParams();
                linepar.height = cursorLineHeight;
                linepar.width = columnLineWidth;
                mCursorLine.setLayoutParams(linepar);
                mCursorLine.setBackgroundDrawable(background);
                // Bottom padding lifts the line off the bar's lower edge by
                // columnBottomLineDistance.
                mCursorView.setPadding(0, 0, 0, columnBottomLineDistance);
                return mCursorView;
            }
        };
    }

    @Override
    public IColumnBarItem getiColumnBarItem() {
        return new IColumnBarItem() {

            @Override
            public View getItemView(int position, TabData bean) {
                TextView textView = Util.getNewTextView(mContext);
                textView.setText(bean.getTitle());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, columnFontSize);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                textView.setTextColor(getColumnTextColor());
                textView.setPadding(tagPading, Util.toDip(2), tagPading, Util.toDip(2));
                // Tabs wrap their text unless initTagWidth gave a positive width.
                tagviewpar = new LinearLayout.LayoutParams(itemWidth > 0 ? itemWidth : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(tagviewpar);
                return textView;
            }
        };

    }

    /**
     * Holds the params of the most recently built tab; each getItemView call replaces it.
     */
    protected LinearLayout.LayoutParams tagviewpar;

    @Override
    public void showColunmBar() {
        super.showColunmBar();
        actionBar.setHide_actionBar(true);
        Util.setVisibility(actionBar, View.GONE);
    }

    /**
     * Id given to the logo so the scroll layout can be anchored RIGHT_OF it.
     */
    private final int LEFT_ID = 32;

    public CompColumnBarBase setLeftLogo() {
        ImageView leftView = new ImageView(mContext);
        leftView.setScaleType(ImageView.ScaleType.FIT_XY);
        leftView.setImageResource(R.drawable.columnstyle8_logo);
        // The logo is 25 dp square with 10 dp left margin, so its right edge sits at 35 dp, which
        // is where the left fade view starts.
        RelativeLayout.LayoutParams letLayout = new RelativeLayout.LayoutParams(Util.toDip(25), Util.toDip(25));
        letLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        letLayout.setMargins(Util.toDip(10), 0, Util.toDip(5), 0);
        letLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        leftView.setId(LEFT_ID);
        addView(leftView, letLayout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.toDip(10), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = Util.toDip(35);
        mFadeLeftView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams back_scroll_par = (RelativeLayout.LayoutParams) mScrollLayout.getLayoutParams();
        // Edits the scroll layout's existing params object in place to start right of the logo.
        back_scroll_par.addRule(RelativeLayout.RIGHT_OF, LEFT_ID);

        View lineView = new View(mContext);
        lineView.setBackgroundColor(Color.parseColor("#000000"));
        // One pixel tall divider pinned to the bottom across the full width.
        RelativeLayout.LayoutParams linelayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        linelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(lineView, linelayout);
        return this;
    }

    @Override
    protected void initTagWidth() {
        // With four or fewer tabs, equal widths are always used, whatever columnAverage was.
        if (tagsList.size() <= 4) {
            columnAverage = true;
        }
        if (columnAverage) {
            int max_count = maxCount < tagsList.size() ? maxCount : tagsList.size();
            // Splits the usable width evenly, e.g. WIDTH 1080, extraWidthPixels 0, tagPading 20
            // and four tabs: (1080 - 0 - 40) / 4 - 40 = 220 px per tab, using integer division.
            itemWidth = (Variable.WIDTH - extraWidthPixels - tagPading * 2) / max_count - tagPading * 2;
            isHasFadeView = false;
        } else {
            itemWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
            isHasFadeView = true;
        }

        // Sorting is switched on in both branches.
        openColumnSort = true;
    }

}
