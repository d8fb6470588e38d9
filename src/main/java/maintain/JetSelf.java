package maintain;

import android.app.Activity;

/**
 * The name the account status card gives the first-deposit picture dialog {@link AdImageDialog}:
 * munich() sets what its button does, hulda() loads its picture when it shows.
 */
public class JetSelf extends AdImageDialog {

    public JetSelf(Activity context) {
        super(context);
    }

    public void munich(activity.PrimaryPan listener) {
        setListener(listener::ventrodorsal);
    }

    public void hulda() {
        setupAdImage();
    }
}
