/*
 * Shows a centered, full-width dialog with an optional icon, title, content text and one positive
 * button. A constructor inflates the layout and stores the texts. onCreate runs on first show: it
 * attaches the view, applies the cancel flags, sizes the window and calls initViews to bind the
 * stored values. cancelable, canceledOnTouchOutside and positiveText are read only in onCreate, so
 * they must be set before the first show.
 */
package solve;

import activity.DialogClickListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import hyh.ph.bn.R;

public class CommonDialog extends Dialog {
    public final String tag = resemble.Strings.get("", "");
    public Context context;
    /**
     * Both cancel flags default to false, so back presses and outside touches leave the dialog
     * open unless they are changed before onCreate.
     */
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false;
    public int iconRes = 0;
    public String title = "", iconUrl = "", content = "", positiveText = "";
    public View view;
    public DialogClickListener listener = null;
    public TextView titleView, contentView, positiveButton;
    public ImageView icon;

    public CommonDialog(Context context, int iconResId, String title, String content) {
        super(context, R.style.MyDialog);
        // The view is inflated without a parent and attached only in onCreate. Any layout used
        // must contain the four ids that initViews looks up.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_fix, null);
        this.context = context;
        this.iconRes = iconResId;
        this.title = title;
        this.content = content;
    }

    /**
     * iconRes stays 0 here, so initViews falls through to loading the icon from iconUrl.
     */
    public CommonDialog(Context context, String iconUrl, String title, String content, int layoutId) {
        super(context, R.style.MyDialog);

        view = LayoutInflater.from(context).inflate(layoutId, null);
        this.context = context;
        this.iconUrl = iconUrl;
        this.title = title;
        this.content = content;
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        this.setCancelable(cancelable);     // click back to cancel
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);  // touch outside to cancel
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initViews();
        // This runs after initViews because positiveButton is assigned there. An empty
        // positiveText keeps the layout's own label.
        if (!positiveText.equals("")) positiveButton.setText("" + positiveText);
    }

    @Override
    public void show() {
        // Returning early while the dialog is showing makes repeated show calls harmless.
        if (isShowing())
            return;
        super.show();
    }


    public final void initViews() {
        titleView = (TextView) view.findViewById(R.id.res_status_title);
        contentView = (TextView) view.findViewById(R.id.res_status_content_one);
        positiveButton = (TextView) view.findViewById(R.id.action_btn_pos);
        icon = (ImageView) view.findViewById(R.id.icon_view);
        // A resource id takes precedence over the URL. When neither is set, the icon keeps the
        // layout's visibility.
        if (iconRes != 0) {

            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            icon.setImageBitmap(three.ImageUtils.toBitmap(art.AppUtils.getContext(), iconUrl));
            icon.setVisibility(View.VISIBLE);
        }
        if (!"".equals(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        // Empty content hides the content view, while an empty title leaves the title view as the
        // layout defines it.
        if (!"".equals(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, the dialog is not dismissed here. The listener receives
                // the button id and decides what to do.
                if (listener != null) listener.onClick(v.getId());
                else CommonDialog.this.dismiss();
            }
        });
    }

}
