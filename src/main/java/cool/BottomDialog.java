/*
 * Base dialog anchored to the bottom of the screen. The constructor runs setupViews, then
 * configureWindow, then inflateContent, so subclasses set contentLayoutRes and contentPadding in
 * setupViews before the shared dialog_action_bottom layout is built. The layout's dialog_layout
 * view gets a BottomSheetBehavior that is expanded on show and dismisses the dialog when it
 * collapses. Subclasses receive their inflated stub content in onContentInflated and can run
 * last-moment work in onPrepare.
 */
package cool;

import activity.PrimaryPan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import hyh.ph.bn.R;

public abstract class BottomDialog extends Dialog {

    public FragmentActivity host;
    public int contentLayoutRes = 0;
    public Rect contentPadding = null;
    public ViewStub contentStub = null;
    public View rootView = null;
    public PrimaryPan panel = null;

    public wise.DialogDismissListener dismissListener = null;
    /**
     * bottom sheet行为
     */
    public BottomSheetBehavior behavior;

    public wise.DialogDismissListener callback = null;

    public BottomDialog(Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        // The context is cast here, so it must be a FragmentActivity; any other Context throws
        // ClassCastException.
        this.host = (FragmentActivity) context;

        setupViews();
        configureWindow();
        inflateContent();
    }

    /**
     * Called from the constructor before the window and content exist, and before any subclass
     * field initializers have run.
     */
    public abstract void setupViews();

    public BottomDialog setCallback(wise.DialogDismissListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void dismiss() {
        // dismissListener is told of the dismissal before the window closes and callback after it;
        // both receive null.
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }

        super.dismiss();
        if (callback != null) {
            callback.onDismiss(null);
        }
    }

    public void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);

            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.y = infection.JetSelf.shamoy().munich(0.0F, host);
            window.setAttributes(attributes);
            //API 26 不设置窗口动画
            if (Build.VERSION.SDK_INT != 26) {
                getWindow().setWindowAnimations(R.style.BottomAnimation);
            }
        }
    }

    public void inflateContent() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            // Inflated without a parent so it can be attached through addContentView below at
            // match-parent size.
            View root = inflater.inflate(R.layout.dialog_action_bottom, null, false);
            if (contentPadding != null) {
                root.setPadding(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
            }

            rootView = root.findViewById(R.id.dialog_layout);
            initBehavior(rootView);

            contentStub = root.findViewById(R.id.action_content);
            // A zero contentLayoutRes leaves the stub uninflated, and onContentInflated is then
            // never called.
            if (contentLayoutRes != 0 && contentStub != null) {
                contentStub.setLayoutResource(contentLayoutRes);
                View contentView = contentStub.inflate();
                onContentInflated(contentView);
            }

            addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void initBehavior(View bottomSheet) {
        if (bottomSheet == null) {
            return;
        }
        behavior = BottomSheetBehavior.from(bottomSheet);
        // With a peek height of zero the collapsed state shows nothing, so collapsing is treated
        // as closing.
        behavior.setPeekHeight(0);
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void show() {
        try {
            // Showing is skipped when the host is finishing, and any exception while preparing or
            // showing dismisses the dialog instead.
            if (this.host != null && !this.host.isFinishing()) {
                // Each show resets the sheet to expanded with a fresh callback; the call returns
                // at once when rootView is null.
                initBehavior(rootView);
                onPrepare();
                super.show();
            }
        } catch (Exception e) {
            dismiss();
        }
    }

    public void onPrepare() {
    }

    public abstract void onContentInflated(View contentView);

    /**
     * Unlike the other constructor, this one skips setupViews, configureWindow and inflateContent,
     * so rootView stays null unless a subclass sets it.
     */
    public BottomDialog(Context context, int theme) {
        super(context, theme);
        this.host = (FragmentActivity) context;
    }
}
