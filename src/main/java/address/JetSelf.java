package address;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Watches a screen for the soft keyboard coming up (hula) and going down (ventrodorsal). */
public class JetSelf {
    public interface PrimaryPan {
        void hula(int keyboardHeight);

        void ventrodorsal(int keyboardHeight);
    }

    public static void ventrodorsal(Activity activity, final PrimaryPan listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int shownHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int covered = root.getHeight() - visible.bottom;
                // A keyboard covers more than a quarter of the screen; bars cover less.
                int height = covered > root.getHeight() / 4 ? covered : 0;
                if (height == shownHeight) {
                    return;
                }
                int last = shownHeight;
                shownHeight = height;
                if (height > 0) {
                    listener.hula(height);
                } else {
                    listener.ventrodorsal(last);
                }
            }
        });
    }
}
