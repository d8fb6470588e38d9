/*
 * Requests the notices of a given type through take.DynamicBiz and, when at least one comes back,
 * shows the first one in a tip dialog with an OK button.
 */
package breakfast;

import android.app.Activity;

/** Asks the server for the notices of a page (take.DynamicBiz) and shows the newest one as a tip. */
public class NoticeLoader {
    public Activity activity;

    public NoticeLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(String type) {
        // Without an activity there is nothing to host the dialog, so no request is made.
        if (activity == null) {
            return;
        }
        new take.DynamicBiz().requestNotice(activity, type, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to position.RecordList; any other type would throw here.
                position.RecordList notices = (position.RecordList) result;
                // The reply can arrive after the activity has started finishing, and then no
                // dialog is shown.
                if (notices != null && notices.size() > 0 && !activity.isFinishing()) {
                    model.DataItem notice = notices.get(0);
                    new ocean.TipDialog.Builder()
                            .setTitle(notice.getString(resemble.StringDecoder.decode("", "")))
                            .setMessage(notice.getString(resemble.StringDecoder.decode("", "")))
                            .setButtonText(activity.getString(hyh.ph.bn.R.string.dialog_btn_ok))
                            .create(activity).show();
                }
            }
        });
    }
}
