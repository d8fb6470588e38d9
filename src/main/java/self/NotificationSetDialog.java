/*
 * Dialog offering to open the app's system settings page. The constructor registers itself as
 * BaseDialog.currentDialog, configure sets the layout and side margins, and bindView swaps the
 * default panel for the custom one and wires the open button. Repeated clicks are dropped through
 * ClickGuard.
 */
package self;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

public class NotificationSetDialog extends dirty.BaseDialog {

    public TextView tvOpen;

    public NotificationSetDialog(Context context) {
        super(context);
        dirty.BaseDialog.currentDialog = this;
    }

    @Override
    public void configure() {
        layoutId = R.layout.dialog_notification_set;
        // The margin is 15 density units converted to pixels; for example, a density of 3 gives
        // 45.
        int margin = (int) (15 * infection.DisplayHelper.getInstance().getDensity(context));
        setMargins(margin, 0, margin, 0);
    }

    @Override
    public void onClick(View view) {
        if (sudden.ClickGuard.isRepeatedClick()){return;}
        int id = view.getId();
        if (id == R.id.close_btn){
            dismiss();
        }else if (id == R.id.tv_open){
            // 打开设置界面
            phenomenon.AppInfoLauncher.openAppSettings(context);
            dismiss();
        }
    }

    @Override
    public void bindView(View view) {
        defaultPanel.setVisibility(View.GONE);
        customPanel.setVisibility(View.VISIBLE);

        tvOpen = view.findViewById(R.id.tv_open);
        tvOpen.setOnClickListener(this);
    }
}
