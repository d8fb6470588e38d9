/*
 * Shows a two-button dialog with optional content text, a positive button labelled by extraText
 * and a Cancel button. A positive click goes to the callback when one is supplied. With no
 * callback and finishOnPositive set, it instead switches a tab on the registered MainActivity and
 * finishes a non-main owner activity with result code 120. Either button dismisses the dialog.
 */
package negative;

import activity.ButtonListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import childbirth.digs.ArtisticGrowing;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

public class ActionDialog extends dirty.BaseDialog {

    public TextView contentView;
    /**
     * Read only when no callback is supplied; in that case it decides whether a positive click
     * navigates and finishes.
     */
    public boolean finishOnPositive;
    public String contentText;
    public String extraText;
    public ButtonListener callback;

    public ActionDialog(Context context, boolean finishOnPositive, String content, String extra, ButtonListener callback) {
        super(context);
        this.finishOnPositive = finishOnPositive;
        this.contentText = content;
        this.extraText = extra;
        this.callback = callback;
    }

    /**
     * Stores the dialog in the inherited currentDialog with finishOnPositive false, so a positive
     * click without a callback only dismisses.
     */
    public static void showDialog(Activity activity, String content, String extra, ButtonListener callback){
        currentDialog = new ActionDialog(activity, false, content, extra, callback);
        currentDialog.show();
    }

    @Override
    public void configure() {
        contentLayoutId = R.layout.dialog_action_content;
        setNegativeText(art.ResourceHelper.getString(R.string.btn_cancel), true);
        // Converts 15 density units to pixels, for example 30 px at density 2.0, and applies it as
        // left and right padding.
        int textMargin = (int) (infection.DisplayHelper.getInstance().getDensity(ownerActivity) * 15.0F);
        setContentPadding(textMargin, 0,textMargin,0);
    }

    @Override
    public void bindView(View iniLis) {
        // The positive label is set here rather than in configure, using the extraText passed to
        // the constructor.
        setPositiveText(extraText, true);
        contentView = iniLis.findViewById(R.id.dialog_content_text);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // Empty content leaves whatever text the layout already defines.
        if (contentText.length() > 0) {
            contentView.setText(contentText);
        }
    }

    @Override
    public void onClick(View v) {
        // Disabling the tapped button stops rapid repeat taps from running this handler twice.
        v.setClickable(false);
        v.setEnabled(false);
        dismiss();
        int i = v.getId();
        if (i == R.id.action_btn_pos) {
            dismiss();
            if (callback != null){
                callback.onButtonClick(v.getId());
            } else {
                dismiss();
                if (this.finishOnPositive) {
                    // Looks up MainActivity by its simple name plus mainNum; a null result means
                    // none is registered, so the tab switch is skipped.
                    MainActivity activity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + ArtisticGrowing.mainNum);
                    if (activity != null){
                        activity.switchTab(resemble.StringCodec.decode("",""), "");
                    }
                    if (!(ownerActivity instanceof MainActivity)) {
                        // Result code 120 is delivered to whichever activity started the owner.
                        ownerActivity.setResult(120);
                        ownerActivity.finish();
                    }
                }
            }
        } else if (i == R.id.action_btn_neg) {
            dismiss();
        }
    }
}
