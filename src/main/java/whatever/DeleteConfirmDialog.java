/*
 * Shows a delete confirmation sheet at the bottom of the screen, as wide as the screen, with a
 * delete button and a cancel button. A click on either button dismisses the sheet. A click on
 * delete first calls the listener, if one is set. Dismissing drops the Dialog, so the next show()
 * builds a fresh one.
 */
package whatever;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import hyh.ph.bn.R;


/**
 * 删除
 */

public class DeleteConfirmDialog implements View.OnClickListener{

    public final Context context;
    public Dialog dialog;
    public DeleteConfirmDialog.Listener listener;

    public interface Listener {
        void onDelete(DeleteConfirmDialog dialog, View view);
    }

    public DeleteConfirmDialog(Context context) {
        this.context = context;
        createDialog();
    }

    public final void createDialog() {
        View root = View.inflate(context, R.layout.dialog_delete_confirm, null);
        bindClicks(root);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(context, R.style.dialog_no_title);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root, layoutParams);

        Window dialogWindow = dialog.getWindow();
        // getWindow() can return null, and then the bottom gravity, the width and the animation
        // are skipped.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = infection.DisplayHelper.getInstance().getScreenWidth(context);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    public void show() {
        if(dialog == null){
            createDialog();
        }
        dialog.show();
    }

    public final void bindClicks(View root) {
        root.findViewById(R.id.tv_delete).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss(), so the dialog field is still set while onDelete
        // executes.
        if (listener != null && v.getId() == R.id.tv_delete) {
            listener.onDelete(this,v);
        }
        dismiss();
    }

    public void dismiss(){
        if(dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes show() call createDialog() again, which inflates and
            // binds a new layout.
            dialog = null;
        }
    }

    /**
     * Returns this for chaining, e.g. new DeleteConfirmDialog(ctx).setListener(l).show().
     */
    public DeleteConfirmDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }


}
