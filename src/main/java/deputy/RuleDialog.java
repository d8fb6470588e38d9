/*
 * Shows a rules dialog whose body is the string given at construction, rendered as HTML into the
 * content view. Both the confirm button and the close icon dismiss it. Unlike the level dialog, it
 * reports no click to a listener.
 */
package deputy;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hyh.ph.bn.R;

public class RuleDialog extends dirty.BaseDialog {
    public TextView confirmButton;
    public TextView contentView;
    public ImageView closeIcon;
    public String message;

    public RuleDialog(Context context, String str) {
        super(context);
        this.message = str;
    }

    @Override
    public void configure() {
        this.layoutId = R.layout.dialog_activity_rule;
        // Same 15 dp side padding as the level dialog, converted to pixels with the screen
        // density.
        int k = (int) (15.0f * infection.DisplayUtils.getInstance().getDensity(this.context));
        setContentPadding(k, 0, k, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_dialog_btn1 || view.getId() == R.id.icon_view_close) {
            dismiss();
        }
    }

    @Override
    public void bindView(View view) {
        this.headerView.setVisibility(View.GONE);
        this.footerView.setVisibility(View.GONE);
        this.confirmButton = (TextView) view.findViewById(R.id.tv_dialog_btn1);
        this.closeIcon = (ImageView) view.findViewById(R.id.icon_view_close);
        this.contentView = (TextView) view.findViewById(R.id.tv_content);
        this.confirmButton.setOnClickListener(this);
        this.closeIcon.setOnClickListener(this);
        // Tags in the message become text formatting rather than literal characters.
        this.contentView.setText(Html.fromHtml(message));
    }
}
