/*
 * Shows a level-up dialog. configure picks the layout and side padding. bindView hides the base
 * header and footer, wires the confirm button, and fills the icon and title from the level given
 * at construction. A tap on the confirm button passes its id to the registered listener, then
 * dismisses the dialog. setCallback adapts an IntCallback into that listener.
 */
package deputy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hyh.ph.bn.R;

public class LevelDialog extends dirty.BaseDialog {
    public TextView confirmButton;
    public ImageView iconView;
    public TextView titleView;
    public int level;

    public LevelDialog(Context context, int i) {
        super(context);
        this.level = i;
    }

    @Override
    public void configure() {
        this.layoutId = R.layout.dialog_activity_level_update;
        // 15 density-independent pixels converted to pixels, truncated; a density of 2.0 gives 30
        // px on the left and right.
        int k = (int) (15.0f * infection.DisplayUtils.getInstance().getDensity(this.context));
        setContentPadding(k, 0, k, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_dialog_btn1) {
            if (this.clickListener != null) {
                this.clickListener.onDialogClick(view.getId());
            }
            dismiss();
        }
    }

    @Override
    public void bindView(View view) {
        this.defaultPanel.setBackgroundColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
        this.headerView.setVisibility(View.GONE);
        this.footerView.setVisibility(View.GONE);
        this.confirmButton = (TextView) view.findViewById(R.id.tv_dialog_btn1);
        this.iconView = (ImageView) view.findViewById(R.id.icon_view);
        this.titleView = (TextView) view.findViewById(R.id.title_view);
        this.confirmButton.setOnClickListener(this);
        // Levels 1 and 2 share one image and levels 3 to 5 each have their own; any other value,
        // such as 0, a negative number or 6, passes resource id 0.
        switch (this.level) {
            case 1:
            case 2:
                this.iconView.setImageResource(R.mipmap.klo_activity_level_update2);
                break;
            case 3:
                this.iconView.setImageResource(R.mipmap.klo_activity_level_update3);
                break;
            case 4:
                this.iconView.setImageResource(R.mipmap.klo_activity_level_update4);
                break;
            case 5:
                this.iconView.setImageResource(R.mipmap.klo_activity_level_update5);
                break;
            default:
                this.iconView.setImageResource(0);
                break;
        }
        this.titleView.setText(art.ResourceUtils.format(R.string.activity_dialog_level_title, addition.NumberUtils.format(this.level)));
    }

    /**
     * Replaces any earlier listener; the callback fires only for the confirm button, since onClick
     * ignores other ids.
     */
    public void setCallback(activity.IntCallback callback) {
        clickListener = new activity.OnDialogClickListener() {
            @Override
            public void onDialogClick(int id) {
                callback.onCallback(id);
            }
        };
    }
}
