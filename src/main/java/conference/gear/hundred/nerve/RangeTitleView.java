/*
 * A label with two lines of text, a title and a range hint, both inflated from one layout into
 * this LinearLayout by initView, which every constructor calls. The setters write into those two
 * TextViews. Every text and visibility setter skips the write when its view is null. The two
 * colour setters switch both lines together between the default colour and the theme's error
 * colour.
 */
package conference.gear.hundred.nerve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import photo.ThemeManager;

public class RangeTitleView extends LinearLayout {

    public TextView titleView;

    public TextView rangeView;

    public RangeTitleView(Context context) {
        super(context);
        initView(context);
    }

    public void setTitleView(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleView(int titleResId) {
        if (titleView != null)
            titleView.setText(art.ResourceText.getString(titleResId));
    }

    public void setTitleViewVisible(int visible) {
        if (titleView != null)
            titleView.setVisibility(visible);
    }

    /**
     * 设置范围提示语
     *
     * @param range m以上，n以下
     */
    public void setRangeView(String range) {
        if (rangeView != null)
            rangeView.setText(range);
    }

    /**
     * 设置范围提示语
     */
    public void setRangeViewNoBracket(String title, String maxUnit, String min) {
        // The formatted order_range_tips2 text, filled with maxUnit and then min, is appended
        // directly after title with no separator added here.
        if (rangeView != null)
            rangeView.setText(title + art.ResourceText.format(R.string.order_range_tips2, maxUnit, min));
    }

    public void setDefaultColor() {
        // Neither view is null-checked in the two colour setters, so both must have been found by
        // initView before they are called.
        titleView.setTextColor(getResources().getColor(R.color.color_h));
        rangeView.setTextColor(getResources().getColor(R.color.color_h));
    }

    public void setErrorColor() {
        titleView.setTextColor(ThemeManager.getInstance().errorColor);
        rangeView.setTextColor(ThemeManager.getInstance().errorColor);
    }

    /**
     * Despite its name, this writes the hint into rangeView, not titleView.
     */
    public void setTitleViewHint(String hint){
        if(rangeView != null){
            rangeView.setText(hint);
        }
    }

    /**
     * 设置范围提示语
     *
     * @param minRange m以上
     * @param maxRange n以下
     */
    public void setRangeView(String minRange, String maxRange) {
        // minRange and maxRange fill the order_range_tips format arguments in that order.
        if (rangeView != null)
            rangeView.setText(art.ResourceText.format(R.string.order_range_tips, minRange, maxRange));
    }

    public final void initView(Context context) {
        // With attachToRoot true the inflated children are added to this view and rootView is this
        // LinearLayout, so the lookups below search those new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.order_title_range_view, this, true);
        titleView = (TextView) rootView.findViewById(R.id.title_view);
        rangeView = (TextView) rootView.findViewById(R.id.title_view_range);
    }

    public RangeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RangeTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
}
