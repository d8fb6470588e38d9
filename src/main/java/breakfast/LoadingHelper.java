package breakfast;

import android.content.Context;

/** The name the close form gives the loading dialog {@link LoadingDialog}. */
public class LoadingHelper extends LoadingDialog {

    public LoadingHelper(Context context) {
        super(context);
    }
}
