/*
 * Three-tab switch bar that inflates its layout into itself, routes clicks on the left, middle and
 * right tabs to its own handler and records the selected one in currentTab. Clicks and the
 * selectLeft, selectMiddle and selectRight calls all go through selectTab, which flips the tabs'
 * selected state and, for the left and right tabs, the two bottom indicators; the listener then
 * receives the chosen id. The listener starts null, so the public select calls do nothing until
 * setBtnClickListener has run. The text setters hide a tab when given resource 0, null or empty
 * text.
 */
package effective.decade.comprehensive.instruction;

import activity.OnTitleClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import art.ResourceUtils;

import hyh.ph.bn.R;

import preparation.expense.coast.offer.ObtainTerritory;

import sudden.ClickGuard;

/**
 * 左中右三个标签的顶部切换栏
 */
public class MainTopTabBar extends LinearLayout implements View.OnClickListener {

    public ObtainTerritory leftTab,middleTab, rightTab;

    public View leftIndicator,rightIndicator;//底部指示器

    public ImageView middleHotView,leftHotView,rightHotView;

    public OnTitleClickListener listener;

    public Context context;

    /**
     * Holds one of the rl_main_top_*_tab ids, starting at the left one; onClick compares against
     * it so that clicking the tab already shown does nothing.
     */
    public int currentTab;

    public MainTopTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each of the three constructors ends in init, so the child views exist once construction
        // returns.
        init(context);
    }

    public void selectMiddle() {

        // Returns without selecting or notifying while no listener is set, which is the state init
        // leaves behind.
        if (rightTab == null || listener == null) {
            return;
        }
        selectTab(R.id.rl_main_top_middle_tab);
        if (listener != null) {
            listener.onTabSelected(R.id.rl_main_top_middle_tab);
        }
    }

    /**
     * Sets currentTab and marks only the matching tab selected; the middle branch leaves both
     * indicators as they were, and an id matching none of the three changes only currentTab.
     */
    public void selectTab(int selectedTab) {
        currentTab = selectedTab;
        if (selectedTab == R.id.rl_main_top_left_tab) {
            leftTab.setSelected(true);
            middleTab.setSelected(false);
            rightTab.setSelected(false);
            leftIndicator.setSelected(true);
            rightIndicator.setSelected(false);
        } else if (selectedTab == R.id.rl_main_top_middle_tab) {
            middleTab.setSelected(true);
            leftTab.setSelected(false);
            rightTab.setSelected(false);
        }else if (selectedTab == R.id.rl_main_top_right_tab) {
            rightTab.setSelected(true);
            middleTab.setSelected(false);
            leftTab.setSelected(false);
            leftIndicator.setSelected(false);
            rightIndicator.setSelected(true);
        }
    }

    public final void init(final Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
        // With attachToRoot true the inflated children are added to this bar and the returned view
        // is the bar itself, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.commom_main_title_top_tab2,this,true);
        leftTab = view.findViewById(R.id.main_top_left_tab);
        leftTab.setOnClickListener(this);
        leftTab.setSelected(true);
        middleTab = view.findViewById(R.id.main_top_middle_tab);
        middleTab.setOnClickListener(this);
        rightTab = view.findViewById(R.id.main_top_right_tab);
        rightTab.setOnClickListener(this);
        leftIndicator = view.findViewById(R.id.main_top_left_inc);
        rightIndicator = view.findViewById(R.id.main_top_right_inc);
        leftHotView = view.findViewById(R.id.left_hot_view);
        middleHotView = view.findViewById(R.id.middle_hot_view);
        rightHotView = view.findViewById(R.id.right_hot_view);
        // Only the left and middle hot markers are hidden here; the right one keeps whatever
        // visibility the layout gives it.
        leftHotView.setVisibility(GONE);
        middleHotView.setVisibility(GONE);
        // Because no listener exists yet, the selectTab call below notifies no one.
        listener = null;
        currentTab = R.id.rl_main_top_left_tab;
        selectTab(currentTab);
    }

    /**
     * Restores the left and right backgrounds and the clickability that setBgTransparent removes;
     * neither method touches the middle tab.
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
        leftTab.setClickable(false);
        rightTab.setClickable(false);
    }

    @Override
    public void setFocusable(boolean focusable) {
        // The flag is passed to all three tabs before being applied to the bar itself.
        leftTab.setFocusable(focusable);
        middleTab.setFocusable(focusable);
        rightTab.setFocusable(focusable);
        super.setFocusable(focusable);
    }

    public void setLeftResource(int resId) {
        // Resource id 0 means no text: the tab is cleared and hidden. Any other id is resolved
        // through ResourceUtils and makes the tab visible again.
        if (resId == 0) {
            leftTab.setText("");
            leftTab.setVisibility(View.GONE);
            return;
        }
        leftTab.setText(ResourceUtils.getString(resId));
        leftTab.setVisibility(View.VISIBLE);
    }

    public void setMiddleResource(int resId){
        if (resId == 0) {
            middleTab.setText("");
            middleTab.setVisibility(View.GONE);
            return;
        }
        middleTab.setText(ResourceUtils.getString(resId));
        middleTab.setVisibility(View.VISIBLE);
    }

    public void setRightResource(int resId) {
        // Unlike the left and middle setters, id 0 only hides the right tab and keeps its old
        // text.
        if (resId == 0) {
            rightTab.setVisibility(View.GONE);
            return;
        }
        rightTab.setText(ResourceUtils.getString(resId));
        rightTab.setVisibility(View.VISIBLE);
    }

    public void selectLeft(boolean notify) {
        // Returns early without a listener; once one is set, notify decides whether onTabSelected
        // is called after the selection.
        if (leftTab == null || listener == null) {
            return;
        }
        selectTab(R.id.rl_main_top_left_tab);
        if (notify) {
            if (listener != null) {
                listener.onTabSelected(R.id.rl_main_top_left_tab);
            }
        }
    }

    public MainTopTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setRightResource(String text) {
        // Null or empty text hides the tab and leaves its previous text in place; the left and
        // middle String setters follow the same rule.
        if (text == null || text.equals("")) {
            rightTab.setVisibility(View.GONE);
            return;
        }
        rightTab.setText(text);
        rightTab.setVisibility(View.VISIBLE);
    }

    public MainTopTabBar(Context context) {
        super(context);
        init(context);
    }

    public void setLeftResource(String text) {
        if (text == null || text.equals("")) {
            leftTab.setVisibility(View.GONE);
            return;
        }
        leftTab.setText(text);
        leftTab.setVisibility(View.VISIBLE);
    }

    public void setMiddleResource(String text) {
        if (text == null || text.equals("")) {
            middleTab.setVisibility(View.GONE);
            return;
        }
        middleTab.setText(text);
        middleTab.setVisibility(View.VISIBLE);
    }

    public void setBtnClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void selectRight() {
        if (rightTab == null || listener == null) {
            return;
        }
        selectTab(R.id.rl_main_top_right_tab);
        if (listener != null) {
            listener.onTabSelected(R.id.rl_main_top_right_tab);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks for which ClickGuard.isFastClick reports true are dropped before any state
        // changes.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (v == leftTab) {
            // Clicking the current tab neither reselects nor notifies; for example, with
            // currentTab at the left id, a left click does nothing.
            if (currentTab != R.id.rl_main_top_left_tab) {
                selectTab(R.id.rl_main_top_left_tab);
                if (listener != null) {
                    listener.onTabSelected(R.id.rl_main_top_left_tab);
                }
            }
        }
        if (v == middleTab) {
            if (currentTab != R.id.rl_main_top_middle_tab) {
                selectTab(R.id.rl_main_top_middle_tab);
                if (listener != null) {
                    listener.onTabSelected(R.id.rl_main_top_middle_tab);
                }
            }
        }else if (v == rightTab) {
            if (currentTab != R.id.rl_main_top_right_tab) {
                selectTab(R.id.rl_main_top_right_tab);
                if (listener != null) {
                    listener.onTabSelected(R.id.rl_main_top_right_tab);
                }
            }
        }
    }

}
