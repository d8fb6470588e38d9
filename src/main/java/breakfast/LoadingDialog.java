package breakfast;

import android.content.Context;

/** The name some trade screens give the loading dialog {@link activity.LoadingDialog}, in its full style. */
public class LoadingDialog extends activity.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context, false);
    }
}
