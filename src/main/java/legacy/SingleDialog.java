/*
 * Binds one record to the picture dialog it extends: the picture loads when the dialog shows, and
 * a click hands the record to the popup controller.
 */
package legacy;

import android.app.Activity;
import android.content.DialogInterface;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

/** The pop-up of one record: the picture dialog {@link maintain.AdImageDialog} with the record's picture; its button runs the record's action. */
public class SingleDialog extends maintain.AdImageDialog {

    public SingleDialog(Activity context) {
        super(context);
    }

    public void bindBean(final model.DataBean bean, final breakfast.PopupController controller) {
        // The image loads in the show listener, so bindBean must run before show(). Glide shows
        // the default popup picture while loading and on error.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Glide.with(fragment).load(bean.getValue(resemble.StringCodec.decode("", "")))
                        .placeholder(R.mipmap.edf_default_adpopup).error(R.mipmap.edf_default_adpopup)
                        .into(adImage);
            }
        });
        setListener(new activity.ViewClickListener() {
            @Override
            public void onViewClicked(int id) {
                // Every click the listener reports runs the same action, whatever its id.
                controller.handleAction(fragment, bean);
            }
        });
    }
}
