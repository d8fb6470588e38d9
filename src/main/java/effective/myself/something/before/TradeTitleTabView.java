/*
 * A horizontal two-tab header. It inflates a layout that holds a left and a right tab, each with a
 * hot badge. It records which tab is current by that tab's view id and styles both tabs through
 * selectTab. Taps go to onClick, which drops rapid repeats and taps on the tab that is already
 * current, calls selectTab, and then reports the tab id to the listener if one is set. Callers set
 * each tab's text and visibility through the setLeft/RightResource overloads, and
 * setBg/setBgTransparent switch both tabs' backgrounds together with their clickability.
 */
package effective.myself.something.before;

import activity.OnBtnClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import art.ResText;

import hyh.ph.bn.R;

import sudden.ClickGuard;

public class TradeTitleTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Stays null until setBtnClickListener is called, so tab changes before then restyle the tabs
     * but notify no one.
     */
    public OnBtnClickListener listener;
    public TextView leftTab;
    public TextView rightTab;
    public RelativeLayout leftLayout, rightLayout;
    public TextView leftHotView;
    public TextView rightHotView;
    /**
     * Holds a view id, R.id.main_top_left_tab or R.id.main_top_right_tab, rather than an index,
     * and onClick compares taps against it.
     */
    public int currentTab;
    public Context context;

    public TradeTitleTabView(Context context) {
        super(context);
        init(context);
    }

    public TradeTitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TradeTitleTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors share this method. The layout from getLayoutId must contain all six
     * ids looked up below, because each lookup is cast and used at once.
     */
    public final void init(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so the findViewById calls that
        // follow search the inflated children.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        leftTab = (TextView) view.findViewById(R.id.main_top_left_tab);
        leftLayout = (RelativeLayout) view.findViewById(R.id.rl_left);
        leftTab.setOnClickListener(this);
        leftTab.setSelected(true);

        rightTab = (TextView) view.findViewById(R.id.main_top_right_tab);
        rightLayout = (RelativeLayout) view.findViewById(R.id.rl_right);
        rightTab.setOnClickListener(this);
        leftHotView = (TextView) view.findViewById(R.id.left_hot_view);
        rightHotView = (TextView) view.findViewById(R.id.right_hot_view);
        leftHotView.setVisibility(View.GONE);
        rightHotView.setVisibility(View.GONE);
        listener = null;
        // The setSelected call above only marks the left tab selected, while selectTab also
        // applies the bold text, size and colours, so the first frame shows the left tab fully
        // styled.
        currentTab = R.id.main_top_left_tab;
        selectTab(currentTab);
    }

    /**
     * An id of 0 hides the whole left RelativeLayout, badge included. A nonzero id sets the text
     * and shows only the TextView, so a layout hidden earlier stays hidden.
     */
    public void setLeftResource(int id) {
        if (id == 0) {
            leftLayout.setVisibility(View.GONE);
        } else {
            leftTab.setText(ResText.getString(id));
            leftTab.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A null or empty string hides only the left TextView and leaves leftLayout as it is, unlike
     * the int overload.
     */
    public void setLeftResource(String id) {
        if (id == null || id.equals("")) {
            leftTab.setVisibility(View.GONE);
        } else {
            leftTab.setText(id);
            leftTab.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This mirrors setLeftResource(int): 0 hides rightLayout, and any other id fills and shows the
     * right tab.
     */
    public void setRightResource(int id) {
        if (id == 0) {
            rightLayout.setVisibility(View.GONE);
        } else {
            rightTab.setText(ResText.getString(id));
            rightTab.setVisibility(View.VISIBLE);
        }
    }

    public void setRightResource(String id) {
        if (id == null || id.equals("")) {
            rightTab.setVisibility(View.GONE);
        } else {
            rightTab.setText(id);
            rightTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclasses can override this to inflate another layout, provided it keeps the same ids.
     */
    public int getLayoutId() {
        return R.layout.trade_title_top_tab;
    }

    /**
     * 功能描述：设置左右监听器，
     *
     */
    public void setBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A fast repeat is rejected before any check, so it neither changes the selection nor
        // reaches the listener.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (v == leftTab) {
            // Tapping the tab that is already current does nothing, so the listener hears only
            // real switches.
            if (currentTab != R.id.main_top_left_tab) {
                selectTab(R.id.main_top_left_tab);
                if (listener != null) {
                    listener.onBtnClick(R.id.main_top_left_tab);
                }
            }
        } else if (v == rightTab) {
            if (currentTab != R.id.main_top_right_tab) {
                selectTab(R.id.main_top_right_tab);
                if (listener != null) {
                    listener.onBtnClick(R.id.main_top_right_tab);
                }
            }
        }
    }

    /**
     * Restores the tab drawables and re-enables taps, undoing setBgTransparent.
     */
    public void setBg() {
        leftTab.setBackgroundResource(R.drawable.main_top_tab_left_bg);
        rightTab.setBackgroundResource(R.drawable.main_top_tab_right_bg);
        leftTab.setClickable(true);
        rightTab.setClickable(true);
    }

    public void setBgTransparent() {
        leftTab.setBackgroundColor(getResources().getColor(R.color.transparent));
        rightTab.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Non-clickable tabs stop delivering taps, so onClick is not reached while the tabs are
        // transparent.
        leftTab.setClickable(false);
        rightTab.setClickable(false);
    }

    @Override
    public void setFocusable(boolean flag) {
        leftTab.setFocusable(flag);
        rightTab.setFocusable(flag);
        super.setFocusable(flag);
    }

    /**
     * currentTab takes any tabId. An id that matches neither tab is stored but changes no styling.
     * Either valid id bolds and colours the chosen tab, un-bolds the other, and hides both hot
     * badges.
     */
    public void selectTab(int tabId) {
        //清除之前的状态
        currentTab = tabId;
        if (tabId == R.id.main_top_left_tab) {
            leftTab.setSelected(true);
            rightTab.setSelected(false);
            leftTab.getPaint().setFakeBoldText(true);
            leftTab.setTextSize(16);
            leftTab.setTextColor(getResources().getColor(R.color.color_k));
            rightTab.getPaint().setFakeBoldText(false);
            rightTab.setTextSize(16);
            rightTab.setTextColor(getResources().getColor(R.color.color_c));
            leftHotView.setVisibility(View.GONE);
            rightHotView.setVisibility(View.GONE);

        } else if (tabId == R.id.main_top_right_tab) {
            rightTab.setSelected(true);
            leftTab.setSelected(false);
            rightTab.getPaint().setFakeBoldText(true);
            rightTab.setTextSize(16);
            rightTab.setTextColor(getResources().getColor(R.color.color_k));
            leftTab.getPaint().setFakeBoldText(false);
            leftTab.setTextSize(16);
            leftTab.setTextColor(getResources().getColor(R.color.color_c));
            rightHotView.setVisibility(View.GONE);
            leftHotView.setVisibility(View.GONE);
        }
    }
}
