package in;

import android.content.Context;

/** The name some trade screens give the loading dialog {@link activity.LoadingDialog}: with its message and whether it can be cancelled. */
public class LoadingDialog extends activity.LoadingDialog {

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context, message != null && !message.isEmpty());
        setMessage(message);
        setCancelable(cancelable);
    }
}
