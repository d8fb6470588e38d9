/*
 * Shows a dialog that displays a point value with an icon and a formatted title, and closes when
 * its third title view is tapped. The constructor stores the point text and title. configure sets
 * the layout, side margins and outside-touch behaviour. bindView then finds the views and fills
 * them from the stored strings, so both strings must already be set when the view is bound.
 */
package anyone;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anger.AppGlobals;

import hyh.ph.bn.R;

public class PointDialog extends dirty.BaseDialog {
    public String title = resemble.StringCodec.decode("","");
    public String pointText;

    public TextView pointValue;
    public ImageView pointIcon;
    public TextView titleView1;
    public TextView titleView3;


    public PointDialog(Context context, String point, String title) {
        super(context);
        resemble.StringCodec.decode("","");
        this.pointText = point;
        this.title = title;
    }

    @Override
    public void configure() {
        layoutId = R.layout.dialog_activity_point;
        // Converts 20 density-independent units to pixels for the left and right margins; at a
        // density of 3.0 this gives 60 pixels.
        int padding = (int) (infection.ScreenUtil.getInstance().getDensity(dialogContext) * 20);
        setMargins(padding, 0, padding, 0);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void bindView(View view) {
        // The transparent root, together with the hidden header and footer, leaves only the
        // inflated layout's own content visible.
        rootView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        pointValue = view.findViewById(R.id.point_value);
        titleView1 = view.findViewById(R.id.title_view1);
        titleView3 = view.findViewById(R.id.title_view3);
        pointIcon = view.findViewById(R.id.point_icon);

        // The shared typeface is optional; without it the point value keeps the layout's default
        // font.
        if (AppGlobals.getInstance().typeface != null) {
            pointValue.setTypeface(AppGlobals.getInstance().typeface);
        }

        //初始化积分
        pointIcon.setImageBitmap(three.BitmapUtil.getBitmap(art.ResUtil.getAppContext(), recent.Assets.pointImage));
        // The raw point text is substituted into a string resource, so any number formatting must
        // already be done by the caller.
        pointValue.setText(art.ResUtil.getFormattedString(R.string.activity_dialog_point, pointText));
        //更新标题
        titleView1.setText(art.ResUtil.getFormattedString(R.string.activity_dialog_point_title, title));

        titleView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointDialog.this.dismiss();
            }
        });
    }
}
