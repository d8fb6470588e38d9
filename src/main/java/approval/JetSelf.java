package approval;

import android.app.Activity;

/** The name the account status card gives {@link Prompt}: hula(type, url) is show(type, url). */
public class JetSelf extends Prompt {

    public JetSelf(Activity activity) {
        super(activity);
    }

    public void hula(int type, String url) {
        show(type, url);
    }
}
