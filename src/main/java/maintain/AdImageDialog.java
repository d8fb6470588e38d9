/*
 * Shows a full-screen dialog with one ad image and a view button. Tapping the background area or
 * cancel only dismisses it, and the view button reports its id to the ViewClickListener before
 * dismissing. The image URL is read from the ConfigManager config when the dialog is shown, but
 * only if setupAdImage was called before showing. Glide loads it with a default image as
 * placeholder and as fallback on error.
 */
package maintain;

import activity.ViewClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anger.ConfigManager;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

/**
 * 广告图片Dialog
 */

public class AdImageDialog extends Dialog {

    /**
     * The context is cast to FragmentActivity and used as the Glide request owner, so other
     * activity types throw.
     */
    public FragmentActivity fragment;
    public ImageView adImage;
    public TextView viewButton;
    public ViewClickListener listener;

    public AdImageDialog(Activity context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        fragment = (FragmentActivity) context;
        initLayout();
    }

    public final void initLayout() {
        LayoutInflater mInflater = getLayoutInflater();
        if (mInflater != null) {
            // Inflated with no parent, because the layout params are given when the view is added
            // as content.
            View view = mInflater.inflate(R.layout.dialog_depo_first_image, null, false);
            bindViews(view);
            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onStart() {
        Window window = getWindow();
        // 0x4D000000 is black at about 30 percent alpha (0x4D is 77 of 255), which dims what lies
        // behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(0x4D000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final void bindViews(View view) {

        view.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adImage = view.findViewById(R.id.ads_imageview);
        viewButton = view.findViewById(R.id.btn_view1);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so the button still dismisses the dialog without one.
                if(listener != null) listener.onViewClicked(v.getId());
                dismiss();
            }
        });
    }
    public void setupAdImage(){
        // Setting this replaces any earlier show listener, and the image is fetched again every
        // time the dialog is shown.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                String adImageUrl = ConfigManager.getInstance().config.optString(resemble.StringCodec.decode("", ""));
                Glide.with(fragment).load(adImageUrl)
                        .placeholder(R.mipmap.edf_default_adpopup).error(R.mipmap.edf_default_adpopup)
                        .into(adImage);
            }
        });
    }

    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

}
