/*
 * A title bar that inflates its own layout into itself, keeps references to the title text,
 * divider, status-bar strip, tab bar and the left and right buttons, and routes clicks from the
 * clickable children to this view's onClick. Screens set it up through the setters, which mostly
 * switch visibility or push text, icons and colors into the child views. Clicks pass a fast-click
 * filter and then go to the listener given to setBtnClickListener. With no listener, the left
 * button closes the hosting activity instead. Every setter relies on initView having run, which
 * each constructor does right after super.
 */
package helicopter.manager.form.eat;

import activity.ActivityStack;
import activity.OnTitleClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import art.AppResources;

import bill.collective.pretty.struggle.EnforcementFighter;

import effective.decade.comprehensive.instruction.MainTopTabBar;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

import preparation.only.simply.minor.IconImageView;

import sudden.ClickUtils;

public class CommonTitleBar extends LinearLayout implements View.OnClickListener {
    public TextView appTitleText;
    /**
     * Receives the view id of each click that gets through. While it is null, left-button clicks
     * fall back to finishing the activity and all other clicks are dropped.
     */
    public OnTitleClickListener clickListener;
    public EnforcementFighter leftButton;
    public IconImageView leftSecondaryIcon;
    public EnforcementFighter rightButton;
    public EnforcementFighter rightButton2;
    /**
     * Strip in the system status-bar position. setNightMode recolors it and setStatusBarView shows
     * or hides it.
     */
    public View systemTitleBar;
    public View appTitleBar;
    public MainTopTabBar tabTitle;
    public View titleDivider;
    public View leftTipIcon;
    public View commonTitleBar;

    public CommonTitleBar(Context context) {
        super(context);
        this.initView(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    /**
     * This is called from initView during construction, so an override runs before any subclass
     * fields are set. The layout it returns must contain every id looked up in initView, because
     * the found views are cast and given listeners without null checks.
     */
    public int getLayout() {
        return R.layout.common_title_bar2;
    }

    public View initView(Context context) {
        // With attachToRoot true, inflate adds the layout as children of this bar and returns the
        // bar itself, so the lookups below search only inside the title bar.
        View ret = LayoutInflater.from(context).inflate(this.getLayout(), this, true);
        this.systemTitleBar = ret.findViewById(R.id.system_title_bar);
        this.appTitleBar = ret.findViewById(R.id.app_title_bar);
        this.commonTitleBar = ret.findViewById(R.id.title_bar);
        this.appTitleText = (TextView) ret.findViewById(R.id.app_title);
        this.titleDivider = ret.findViewById(R.id.title_divider);
        this.leftButton = (EnforcementFighter) ret.findViewById(R.id.title_left_btn);
        this.leftSecondaryIcon = (IconImageView) ret.findViewById(R.id.title_left_secondary_icon);
        this.tabTitle = (MainTopTabBar) ret.findViewById(R.id.main_tab_title);
        this.leftButton.setSelected(false);
        this.rightButton = (EnforcementFighter) ret.findViewById(R.id.title_right_btn);
        this.rightButton2 = (EnforcementFighter) ret.findViewById(R.id.title_right_btn2);
        this.leftTipIcon = ret.findViewById(R.id.left_tip_icon);

        // Only these five views report clicks. The divider, tab bar, status strip and tip icon get
        // no listener from this class.
        this.appTitleText.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.leftSecondaryIcon.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.rightButton2.setOnClickListener(this);
        return ret;
    }

    /**
     * Both branches recolor the same four views. The divider is then hidden in either mode, so a
     * caller that wants it shown must call setDividerView(true) after this.
     */
    public void setNightMode(boolean bNightMode) {
        if (bNightMode) {
            this.systemTitleBar.setBackgroundColor(this.getResources().getColor(R.color.color_night_bg));
            this.appTitleBar.setBackgroundColor(this.getResources().getColor(R.color.color_night_bg));
            this.appTitleText.setTextColor(this.getResources().getColor(R.color.color_f));
            this.titleDivider.setBackgroundColor(this.getResources().getColor(R.color.color_night_bg_dark));
        } else {
            this.systemTitleBar.setBackgroundColor(this.getResources().getColor(R.color.color_light_bg));
            this.appTitleBar.setBackgroundColor(this.getResources().getColor(R.color.color_light_bg));
            this.appTitleText.setTextColor(this.getResources().getColor(R.color.color_nav_title));
            this.titleDivider.setBackgroundColor(this.getResources().getColor(R.color.color_d));
        }

        this.setViewVisible(this.titleDivider, false);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so a hidden child also gives up its space in the
     * layout.
     */
    public final void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDividerView(boolean visible) {
        this.setViewVisible(this.titleDivider, visible);
    }

    public void setStatusBarView(boolean visible) {
        this.setViewVisible(this.systemTitleBar, visible);
    }

    public void setLeftTipsViewVisible(boolean visible) {
        this.setViewVisible(this.leftTipIcon, visible);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE directly, unlike the
     * boolean setters around it.
     */
    public void setAppTitleVisible(int visible) {
        this.appTitleText.setVisibility(visible);
    }

    public void setLeftButtonVisible(boolean visible) {
        this.setViewVisible(this.leftButton, visible);
    }

    public void setRightButton(boolean visible) {
        this.setViewVisible(this.rightButton, visible);
    }

    public void setRightButton2(boolean visible) {
        this.setViewVisible(this.rightButton2, visible);
    }

    public void setLeftColorValue(int mode, int color) {
        this.leftButton.setColorValue(mode, color);
    }

    /**
     * A zero text id gives the button empty text instead of looking up a string resource.
     */
    public void setLeftResource(int iconResBackgroud, int strResId) {
        if (iconResBackgroud != 0) {
            this.leftButton.setImageResource(iconResBackgroud);
        } else {
            this.leftButton.setImageResource(0);
        }

        if (strResId != 0) {
            this.leftButton.setText(AppResources.getString(strResId));
        } else {
            this.leftButton.setText("");
        }

    }

    public void setLeftResource(int resId) {
        this.leftButton.setText("");
    }

    public void setLeftResource(String lef) {
        this.leftButton.setText("");
    }

    /**
     * Only true has an effect, setting text size 20 and bold. Passing false leaves the earlier
     * size and weight as they were.
     */
    public void setLeftBold(boolean bold) {
        if (bold) {
            this.leftButton.setTextSize(20);
            this.leftButton.setTextBold(true);
        }

    }

    /**
     * Each call also makes the secondary icon visible, so it is shown as soon as an image is set.
     */
    public void setLeftSendaryIcon(int resId) {
        this.leftSecondaryIcon.setVisibility(VISIBLE);
        this.leftSecondaryIcon.setImageResource(resId);
    }

    public void setRight2Rule() {
        RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) this.rightButton2.getLayoutParams();
        lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * Any id of zero or below falls back to the back-button string. The button then becomes text
     * only: its padding is cleared, its image view is hidden and its visibility is set to 0, which
     * is View.VISIBLE.
     */
    public void setRightResource(int strResource) {
        if (strResource > 0) {
            this.rightButton.setText(AppResources.getString(strResource));
        } else {
            this.rightButton.setText(AppResources.getString(R.string.btn_back));
        }

        this.rightButton.setTextPadding(0, 0, 0, 0);
        this.rightButton.getImageView().setVisibility(View.GONE);
        this.rightButton.setVisibility(0);
    }

    /**
     * With no icon the button becomes text only, as in the one-argument version. A zero text id
     * keeps whatever text the button already had, and the button is made visible in every case.
     */
    public void setRightResource(int iconResBackgroud, int strResId) {
        if (iconResBackgroud != 0) {
            this.rightButton.setImageResource(iconResBackgroud);
        } else {
            this.rightButton.setTextPadding(0, 0, 0, 0);
            this.rightButton.getImageView().setVisibility(View.GONE);
        }

        if (strResId != 0) {
            this.rightButton.setText(AppResources.getString(strResId));
        }

        this.rightButton.setVisibility(VISIBLE);
    }

    public void setRightResource2(int iconResBackgroud, String str) {
        this.rightButton2.setImageResource(iconResBackgroud);
        this.rightButton2.setText(str);
        this.rightButton2.setVisibility(0);
    }

    /**
     * A zero text id empties the label here, whereas setRightResource(int, int) keeps the old
     * text.
     */
    public void setRightResource2(Bitmap iconResBackgroud, int strResId) {
        this.rightButton2.setImageResource(iconResBackgroud);
        if (strResId != 0) {
            this.rightButton2.setText(AppResources.getString(strResId));
        } else {
            this.rightButton2.setText("");
        }

        this.rightButton2.setVisibility(0);
    }

    public void setRightResource2(int iconResBackgroud, int strResId) {
        this.rightButton2.setImageResource(iconResBackgroud);
        if (strResId != 0) {
            this.rightButton2.setText(AppResources.getString(strResId));
        } else {
            this.rightButton2.setText("");
        }

        this.rightButton2.setVisibility(0);
    }

    /**
     * Follows the same flow as setRightResource(int, int) but takes a decoded Bitmap. A null
     * bitmap only clears the text padding and leaves the image view's visibility unchanged.
     */
    public void setRightBitmap(Bitmap iconResBackgroud, int strResId) {
        if (iconResBackgroud != null) {
            this.rightButton.setImageResource(iconResBackgroud);
        } else {
            this.rightButton.setTextPadding(0, 0, 0, 0);
        }

        if (strResId != 0) {
            this.rightButton.setText(AppResources.getString(strResId));
        }

        this.rightButton.setVisibility(VISIBLE);
    }

    /**
     * Unlike the int overloads, this leaves the button's visibility alone, so a hidden button
     * stays hidden.
     */
    public void setRightResource(String res) {
        this.rightButton.setText(res);
        this.rightButton.setTextPadding(0, 0, 0, 0);
        this.rightButton.getImageView().setVisibility(View.GONE);
    }

    /**
     * The tab setters forward straight to the MainTopTabBar. setTabVisible takes a View visibility
     * constant.
     */
    public void setTabLeftResource(int str) {
        this.tabTitle.setLeftResource(str);
    }

    public void setTabLeftResource(String str) {
        this.tabTitle.setLeftResource(str);
    }

    public void setTabRightResource(int str) {
        this.tabTitle.setRightResource(str);
    }

    public void setTabRightResource(String str) {
        this.tabTitle.setRightResource(str);
    }

    public void setTabMiddleResource(int str) {
        this.tabTitle.setMiddleResource(str);
    }

    public void setTabVisible(int visible) {
        this.tabTitle.setVisibility(visible);
    }

    /**
     * When the bar sits in an Activity, the window title is set too, so the activity title and the
     * bar text show the same string.
     */
    public void setAppTitle(int strResId) {
        if (this.getContext() instanceof Activity) {
            ((Activity) this.getContext()).setTitle((CharSequence) AppResources.getString(strResId));
        }

        this.appTitleText.setText(AppResources.getString(strResId));
    }

    public void setAppTitle(String strResId) {
        if (this.getContext() instanceof Activity) {
            ((Activity) this.getContext()).setTitle((CharSequence) strResId);
        }

        this.appTitleText.setText(strResId);
    }

    /**
     * Same as setAppTitle(String) plus the bold default typeface. Later setAppTitle calls do not
     * reset the typeface.
     */
    public void setAppTitleBold(String strResId) {
        if (this.getContext() instanceof Activity) {
            ((Activity) this.getContext()).setTitle((CharSequence) strResId);
        }

        this.appTitleText.setText(strResId);
        this.appTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setBtnClickListener(OnTitleClickListener listener) {
        this.clickListener = listener;
    }

    public void onClick(View view) {
        // A true result from ClickUtils.isFastClick drops the click entirely, whichever view it
        // came from.
        if (!ClickUtils.isFastClick()) {
            if (view.getId() == R.id.title_left_btn) {
                if (this.clickListener != null) {
                    this.clickListener.onTitleClick(view.getId());
                } else {
                    // The home screen on top is never closed by the back button
                    Activity activity = ActivityStack.getInstance().top();
                    // A null top also finishes. The cast on the next line needs the bar's context
                    // to be an Activity, otherwise it throws ClassCastException.
                    if (activity == null || !(activity instanceof MainActivity)) {
                        ((Activity) this.getContext()).finish();
                    }
                }

            } else if (this.clickListener != null) {
                this.clickListener.onTitleClick(view.getId());
            }
        }
    }
}
