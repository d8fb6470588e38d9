/*
 * Shows a dialog with a title, a body text and two text buttons, with the header and footer from
 * BaseDialog hidden. The constructor stores the four texts and the host, and records the instance
 * in the static currentDialog. configure picks the layout and bindView fills it. Either button
 * sends its view id to the host through onButtonClick and then closes the dialog.
 */
package pot;

import activity.DialogHost;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dirty.BaseDialog;

import hyh.ph.bn.R;

public class PermissionSettingDialog extends BaseDialog {
    public String title;
    public String content;
    public String agreeText;
    public String disagreeText;

    public TextView titleView;

    public TextView contentView;

    public TextView agreeView;

    public TextView disagreeView;



    public PermissionSettingDialog(Context context , String title , String content ,String agreeText, String disagreeText, DialogHost host) {
        super(context);

        this.title = title;
        this.content = content;
        this.agreeText = agreeText;
        this.disagreeText = disagreeText;
        listener = host;
        // Each new dialog replaces the one held in this static field, so it always points at the
        // most recently constructed instance.
        PermissionSettingDialog.currentDialog = PermissionSettingDialog.this;
    }


    @Override
    public void configure() {
        layoutId = R.layout.dialog_permission_setting;
    }

    @Override
    public void bindView(View view) {

        footerView.setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);


        // These ids must exist in dialog_permission_setting, or the setText calls below fail on a
        // null view.
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        agreeView = view.findViewById(R.id.tv_agree);
        disagreeView = view.findViewById(R.id.tv_disagree);

        titleView.setText(title);
        contentView.setText(content);
        agreeView.setText(agreeText);
        disagreeView.setText(disagreeText);

        // Both buttons share this dialog's onClick, so they are told apart only by view id.
        agreeView.setOnClickListener(this);
        disagreeView.setOnClickListener(this);


    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The host receives R.id.tv_agree or R.id.tv_disagree, and the dialog is dismissed after
        // the host callback returns.
        listener.onButtonClick(id);
        dismiss();
    }


}
