package cool;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The name (and member names) some dialogs give the bottom-sheet dialog {@link BottomDialog}:
 * imprudent is its host, helix its content layout, munich() its setupViews(), helix() its
 * configureWindow(), hulda() its inflateContent(), ventrodorsal(View) its onContentInflated(View)
 * and hula() its onPrepare().
 */
public abstract class JetSelf extends BottomDialog {

    public FragmentActivity imprudent;
    public int helix;

    public JetSelf(Context context) {
        super(context);
    }

    public JetSelf(Context context, int theme) {
        super(context, theme);
    }

    public abstract void munich();

    public abstract void ventrodorsal(View view);

    public void hula() {
    }

    public void helix() {
        configureWindow();
    }

    public void hulda() {
        if (imprudent != null) {
            host = imprudent;
        }
        contentLayoutRes = helix;
        inflateContent();
    }

    @Override
    public void setupViews() {
        munich();
        imprudent = host;
        contentLayoutRes = helix;
    }

    @Override
    public void onContentInflated(View contentView) {
        ventrodorsal(contentView);
    }

    @Override
    public void onPrepare() {
        hula();
    }
}
