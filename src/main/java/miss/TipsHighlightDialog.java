/*
 * Shows a full-screen dialog that highlights an anchor view through a GuideView and places a text
 * bubble beside it. show and showDirected record the direction (and optionally offsetX) and then
 * call anchorTo. anchorTo measures the anchor's position in the window minus the status bar, hands
 * that position to the highlight view, and calls updateText. updateText sets margins and padding
 * for the chosen direction, sets the text, and picks a matching bubble background. setup runs once
 * from the constructor and routes back-key, bubble, highlight and click-layout taps to the
 * listener's onAction(0), or to dismiss when no listener is set.
 */
package miss;

import activity.OnActionListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import infection.ScreenUtil;

import paint.negative.GuideView;

public class TipsHighlightDialog extends Dialog {

    /**
     * Direction codes are compared with == in layoutTips and applyBackground. BOTTOM_LEFT and
     * BOTTOM_RIGHT only choose a background, because layoutTips has no branch for them and leaves
     * the margins untouched.
     */
    public static int DIRECTION_LEFT = 1;
    public static int DIRECTION_RIGHT = 2;
    public static int DIRECTION_BOTTOM_LEFT = 3;
    public static int DIRECTION_BOTTOM_RIGHT = 4;
    public static int DIRECTION_CENTER = 5;
    public static int DIRECTION_BOTTOM_CENTER = 6;
    public static int DIRECTION_RIGHT_EDGE = 7;

    public View clickLayout;
    public RelativeLayout tipsLayout;
    public TextView tipsText;
    public GuideView highlightView;

    public OnActionListener listener;

    public View anchorView;
    /**
     * Anchor position in the dialog's content coordinates; anchorY has the status bar removed, so
     * a window y of 300 with a 60 px status bar gives 240.
     */
    public int anchorX = 0;
    public int anchorY = 0;
    public int statusHeight = 0;
    /**
     * Horizontal margin in pixels used by the RIGHT, BOTTOM_CENTER and CENTER layouts; setup
     * starts it at 16dp and show replaces it.
     */
    public int offsetX = 0;
    public int direction = DIRECTION_LEFT;
    /**
     * Flipped on every back-key event by the key listener in setup, so only alternate events act.
     */
    public boolean ignoreKey = false;

    public TipsHighlightDialog(final Context context) {
        super(context, R.style.dialog_loading_bar_trans);

        setup(false);
    }

    /**
     * offsetX must be set before showDirected, because layoutTips reads it during anchorTo. This
     * only positions the bubble; the dialog is displayed by Dialog's no-argument show().
     */
    public void show(View anchor, String text, int direction, int offsetX) {
        this.offsetX = offsetX;
        showDirected(anchor, text, direction);
    }

    /**
     * The anchor is stored even when null, but a null anchor returns before any measuring or
     * layout, so earlier positions and text stay in place.
     */
    public void anchorTo(final View anchor, final String text) {
        anchorView = anchor;

        int[] location = new int[2];
        if (anchor == null) {
            return;
        }
        anchor.getLocationInWindow(location);
        anchorX = location[0];
        statusHeight = ScreenUtil.getInstance().getStatusBarHeight(anchorView);
        anchorY = location[1] - statusHeight;

        // highlightView stays null when inflation in setup produced no view.
        if (highlightView != null) {
            highlightView.setView(anchor, anchorX, anchorY);
        }

        updateText(text);
    }

    /**
     * Needs anchorView to be non-null because layoutTips reads its height, so it is normally
     * reached through anchorTo.
     */
    public final void updateText(String text) {
        layoutTips();

        tipsText.setText(text);

        applyBackground();
    }

    /**
     * Edits the existing layout params in place. tipsLayout must sit in a FrameLayout and tipsText
     * in a RelativeLayout, or the casts fail. The vertical position comes from the container's
     * topMargin and the horizontal position from the text's own margins.
     */
    public final void layoutTips() {
        int marginTop = 0;
        int anchorHei;
        // Places the bubble just under the anchor; for example, anchorY 240 with a 100 px tall
        // anchor gives a top margin of 340.
        marginTop = anchorY + anchorView.getHeight();
        int padding;
        int padding2;
        // Bubbles below the anchor get 6dp top padding; the one above it gets 6dp bottom padding
        // instead, with 12dp on both sides either way.
        padding = ScreenUtil.getInstance().dip2px(6, getContext());
        padding2 = ScreenUtil.getInstance().dip2px(12, getContext());
        FrameLayout.LayoutParams parentInfo = (FrameLayout.LayoutParams) tipsLayout.getLayoutParams();
        RelativeLayout.LayoutParams tipsLayoutParams = (RelativeLayout.LayoutParams) tipsText.getLayoutParams();

        if (direction == DIRECTION_LEFT) {
            parentInfo.topMargin = marginTop;
            tipsLayoutParams.leftMargin = anchorX;
            tipsText.setPadding(padding2, padding, padding2, 0);
        } else if (direction == DIRECTION_RIGHT) {
            parentInfo.topMargin = marginTop;
            tipsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tipsLayoutParams.rightMargin = offsetX;
            tipsText.setPadding(padding2, padding, padding2, 0);
        } else if (direction == DIRECTION_BOTTOM_CENTER) {
            // BOTTOM_CENTER is the only case placed above the anchor. At density 2, 65dp is 130
            // px, so anchorY 240 gives a top margin of 110.
            anchorHei = ScreenUtil.getInstance().dip2px(65, getContext());
            parentInfo.topMargin = anchorY - anchorHei;
            tipsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tipsLayoutParams.rightMargin = offsetX;
            tipsText.setPadding(padding2, 0, padding2, padding);
        } else if (direction == DIRECTION_CENTER) {
            parentInfo.topMargin = marginTop;
            tipsLayoutParams.leftMargin = offsetX;
            tipsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tipsText.setPadding(padding2, padding, padding2, 0);
        } else if (direction == DIRECTION_RIGHT_EDGE) {
            parentInfo.topMargin = marginTop;
            tipsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // getRight is the anchor's right edge relative to its own parent, not the window; the
            // margin is that edge plus 12dp.
            tipsLayoutParams.rightMargin = anchorView.getRight() + ScreenUtil.getInstance().dip2px(12, getContext());
            tipsText.setPadding(padding2, padding, padding2, 0);
        }
    }

    public void showDirected(View anchor, String text, int direction) {
        this.direction = direction;
        anchorTo(anchor, text);
    }

    /**
     * Starts from the left bubble so an unknown direction still gets a background; RIGHT_EDGE
     * reuses the right-side drawable.
     */
    public final void applyBackground() {
        int resource = R.drawable.theme_tips_bg_left;

        if (direction == DIRECTION_LEFT) {
            resource = R.drawable.theme_tips_bg_left;
        } else if (direction == DIRECTION_RIGHT) {
            resource = R.drawable.theme_tips_bg_right;
        } else if (direction == DIRECTION_BOTTOM_LEFT) {
            resource = R.drawable.theme_tips_bgbottom_left;
        } else if (direction == DIRECTION_BOTTOM_RIGHT) {
            resource = R.drawable.theme_tips_bgbottom_right;
        } else if (direction == DIRECTION_CENTER) {
            resource = R.drawable.theme_tips_bg_center;
        } else if (direction == DIRECTION_BOTTOM_CENTER) {
            resource = R.drawable.theme_tips_bgbottom_center;
        } else if (direction == DIRECTION_RIGHT_EDGE) {
            resource = R.drawable.theme_tips_bg_right;
        }

        tipsText.setBackgroundResource(resource);
    }

    /**
     * Called with false from the constructor, so the back key and outside taps never cancel the
     * dialog on their own; closing happens only through the handlers below.
     */
    public final void setup(boolean canKeyClose) {
        this.setTitle("");
        this.setCancelable(canKeyClose);
        this.setCanceledOnTouchOutside(canKeyClose);

        // Every back-key event is consumed by returning true, which keeps the dialog's default
        // cancel from running; all other keys pass through.
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back key reaches here twice per press; only the first one acts
                    if (!ignoreKey) {
                        ignoreKey = true;

                        if (listener != null) {
                            listener.onAction(0);
                        } else {
                            dismiss();
                        }
                    } else {
                        ignoreKey = false;
                    }
                    return true;
                }
                return false;
            }
        });

        // The view is inflated without a parent; its size comes from the MATCH_PARENT params given
        // to addContentView.
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View view = inflater.inflate(R.layout.view_start_tips_highlight, null, false);
            if (view != null) {
                highlightView = (GuideView) view.findViewById(R.id.light_root_layout);
                tipsLayout = (RelativeLayout) view.findViewById(R.id.tips_view_layout);
                tipsText = (TextView) view.findViewById(R.id.tips_menu_view);
                clickLayout = view.findViewById(R.id.click_layout);
                // The bubble, the highlight view and the click layout all behave the same way:
                // they forward to the listener, or dismiss when there is none.
                tipsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onAction(0);
                        } else {
                            dismiss();
                        }
                    }
                });

                highlightView.setClickListener(new OnActionListener() {
                    @Override
                    public void onAction(int type) {
                        if (null != listener) {
                            listener.onAction(0);
                        } else {
                            dismiss();
                        }
                    }
                });

                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onAction(0);
                        } else {
                            dismiss();
                        }
                    }
                });

                addContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

            }
        }

        // Stretches the dialog window over the whole screen so the highlight overlay covers
        // everything.
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);

        // Sets the default offset after the views exist; show(anchor, text, direction, offsetX)
        // overrides it per call.
        offsetX = ScreenUtil.getInstance().dip2px(16, getContext());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Once a listener is set, taps and the back key call it with 0 and the dialog no longer
     * dismisses itself, so the listener has to close it.
     */
    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }
}
