/*
 * Builds an action sheet with take-photo, select-image and cancel entries, anchored to the bottom
 * of the screen and as wide as the screen. Taps on the first two entries go to a Listener. The
 * constructor inflates and wires the layout at once. dismiss drops the Dialog, so a later show
 * rebuilds it through init. Every tap that passes the fast-click guard closes the sheet, and a
 * cancel tap calls no listener.
 */
package politics;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import hyh.ph.bn.R;

public class PhotoDialog implements View.OnClickListener {

    public Listener listener;

    public interface Listener {
        void onTakePhoto(PhotoDialog dialog, View v);

        void onSelectImage(PhotoDialog dialog, View v);
    }

    /**
     * Returns this so that creating the dialog, setting the listener and calling show can be
     * chained.
     */
    public PhotoDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog dialog;
    public final Context context;

    public TextView titleView;

    public PhotoDialog(Context context) {
        this.context = context;
        init();
    }

    public final void init() {
        View root = View.inflate(context, R.layout.dialog_select_photo, null);
        bindViews(root);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(context, R.style.dialog_no_title);
        dialog.setCancelable(true);
        // Back or an outside tap cancels the Dialog directly, without going through dismiss, so
        // the field stays set and the next show reuses the same Dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(root, layoutParams);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = infection.ScreenUtils.getInstance().getScreenWidth(context);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    public void show() {
        if (dialog == null) {
            init();
        }
        dialog.show();
    }

    public final void bindViews(View root) {
        titleView = root.findViewById(R.id.tv_title);
        root.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        root.findViewById(R.id.tv_select_img).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps inside the guard's window are ignored entirely and leave the sheet open.
        if (sudden.ClickGuard.isFastClick()) {
            return;
        }
        if (listener != null) {
            int i = v.getId();
            if (i == R.id.tv_take_photo) {
                listener.onTakePhoto(this, v);
            } else if (i == R.id.tv_select_img) {
                listener.onSelectImage(this, v);
            }
        }
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // With the reference cleared, the next show inflates a fresh layout and binds its
            // views again.
            dialog = null;
        }
    }
}
