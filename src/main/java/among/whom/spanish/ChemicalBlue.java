/*
 * Shows a tip bubble over a highlight overlay (GuideView) that is anchored to a target view.
 * setView records the anchor's window coordinates and passes them to the overlay, then showTips
 * positions the bubble, sets its text and picks a background. The position and rightMargin are
 * read during that pass, so the overloads store them before delegating. Clicking either the bubble
 * or the overlay calls clickListener with 0 or, when there is no listener, hides this view.
 */
package among.whom.spanish;

import activity.PrimaryPan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import infection.JetSelf;

import paint.negative.GuideView;

public class ChemicalBlue extends LinearLayout {
    public View anchorView;
    public RelativeLayout tipsLayout;
    public TextView tipsMenu;
    public GuideView lightRoot = null;
    public PrimaryPan clickListener = null;
    /**
     * anchorX and anchorY are the anchor's window coordinates. anchorY has anchorOffset
     * subtracted, and setView always resets that offset to 0.
     */
    public int anchorX = 0;
    public int anchorY = 0;
    public int rightMargin = 0;
    public int anchorOffset = 0;
    /**
     * Selects one of the POS_ constants; it drives both updateLayout and updateBackground.
     */
    public int position = POS_TOP_LEFT;
    public boolean highlighted = false;
    // Positions of the tip bubble relative to the anchor view
    public static int POS_TOP_LEFT = 1;
    public static int POS_TOP_RIGHT = 2;
    public static int POS_BOTTOM_LEFT = 3;
    public static int POS_BOTTOM_RIGHT = 4;
    public static int POS_TOP_CENTER = 5;
    public static int POS_BOTTOM_CENTER = 6;

    public ChemicalBlue(Context context) {
        this(context, null);
    }

    public ChemicalBlue(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The two shorter constructors pass -1 as defStyle.
     */
    public ChemicalBlue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated directly into this LinearLayout, so the child lookups below
        // search this view's own tree.
        View view = inflater.inflate(R.layout.view_start_tips_highlight, this, true);
        if (view != null) {
            this.lightRoot = (GuideView) view.findViewById(R.id.light_root_layout);
            this.tipsLayout = (RelativeLayout) view.findViewById(R.id.tips_view_layout);
            this.tipsMenu = (TextView) view.findViewById(R.id.tips_menu_view);
            this.tipsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    // The bubble text and the overlay share this rule: defer to clickListener with
                    // 0 if one is set, otherwise hide.
                    if (ChemicalBlue.this.clickListener != null) {
                        ChemicalBlue.this.clickListener.ventrodorsal(0);
                    } else {
                        ChemicalBlue.this.hide();
                    }
                }
            });
            this.lightRoot.setClickListener(new activity.OnActionListener() {
                @Override
                public void onAction(int position) {
                    if (ChemicalBlue.this.clickListener != null) {
                        ChemicalBlue.this.clickListener.ventrodorsal(0);
                    } else {
                        ChemicalBlue.this.hide();
                    }
                }
            });
        }
    }

    public final void updateBackground() {
        // The left background is the fallback, so a position outside the six constants still gets
        // a drawable.
        int resId = R.drawable.theme_tips_bg_left;
        int i = this.position;
        if (i == POS_TOP_LEFT) {
            resId = R.drawable.theme_tips_bg_left;
        } else if (i == POS_TOP_RIGHT) {
            resId = R.drawable.theme_tips_bg_right;
        } else if (i == POS_BOTTOM_LEFT) {
            resId = R.drawable.theme_tips_bgbottom_left;
        } else if (i == POS_BOTTOM_RIGHT) {
            resId = R.drawable.theme_tips_bgbottom_right;
        } else if (i == POS_TOP_CENTER) {
            resId = R.drawable.theme_tips_bg_center;
        } else if (i == POS_BOTTOM_CENTER) {
            resId = R.drawable.theme_tips_bgbottom_center;
        }
        this.tipsMenu.setBackgroundResource(resId);
    }

    public final void updateLayout() {
        // Example: with the anchor at window y 300 and a height of 48, the top positions set a top
        // margin of 348, which places the bubble just below the anchor.
        int offsetY = this.anchorY + this.anchorView.getHeight();
        int paddingY = JetSelf.shamoy().munich(6.0f, getContext());
        int paddingX = JetSelf.shamoy().munich(12.0f, getContext());
        // Both parameter objects are edited in place. Only TOP_LEFT, TOP_RIGHT and BOTTOM_CENTER
        // change them; the other positions keep their current margins.
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) this.tipsLayout.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.tipsMenu.getLayoutParams();
        int i = this.position;
        if (i == POS_TOP_LEFT) {
            rootLayoutParams.topMargin = offsetY;
            lp.leftMargin = this.anchorX;
            this.tipsMenu.setPadding(paddingX, paddingY, paddingX, 0);
        } else if (i == POS_TOP_RIGHT) {
            rootLayoutParams.topMargin = offsetY;
            // Rule 11 is RelativeLayout's align-parent-right, so the bubble hangs rightMargin in
            // from the right edge.
            lp.addRule(11);
            lp.rightMargin = this.rightMargin;
            this.tipsMenu.setPadding(paddingX, paddingY, paddingX, 0);
        } else if (i == POS_BOTTOM_CENTER) {
            // Puts the bubble above the anchor, offset by the munich value for 65. The padding
            // moves to the bottom edge to match.
            rootLayoutParams.topMargin = this.anchorY - JetSelf.shamoy().munich(65.0f, getContext());
            lp.addRule(11);
            lp.rightMargin = this.rightMargin;
            this.tipsMenu.setPadding(paddingX, 0, paddingX, paddingY);
        }
    }

    /**
     * Requires anchorView to be set, since updateLayout reads its height; setView guarantees this
     * before calling.
     */
    public final void showTips(String tips) {
        updateLayout();
        this.tipsMenu.setText(tips);
        updateBackground();
    }

    public void setView(View targetView, String tips) {
        this.anchorView = targetView;
        int[] loc = new int[2];
        this.anchorView.getLocationInWindow(loc);
        this.anchorX = loc[0];
        this.anchorOffset = 0;
        // With the offset reset to 0, anchorY is simply the window y of the anchor.
        int i = loc[1] - this.anchorOffset;
        this.anchorY = i;
        GuideView instructorHeat = this.lightRoot;
        if (instructorHeat != null) {
            instructorHeat.setView(targetView, this.anchorX, i);
        }
        showTips(tips);
    }

    /**
     * The position is stored before delegating, because the base setView reads it during layout.
     */
    public void setView(View targetView, String tips, int position) {
        this.position = position;
        setView(targetView, tips);
    }

    /**
     * The margin is stored first, so the right-aligned layouts use the new value.
     */
    public void setView(View targetView, String tips, int position, int rightMargin) {
        this.rightMargin = rightMargin;
        setView(targetView, tips, position);
    }

    public void setClickListener(PrimaryPan listener) {
        this.clickListener = listener;
    }

    public void hide() {
        // 8 is View.GONE, so the hidden view takes no space in its parent.
        setVisibility(8);
    }
}
