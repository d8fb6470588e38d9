package struggle;

import android.app.Activity;

import java.util.ArrayList;

/**
 * A web page's call to close the pages: the screens opened over the app's main screen are closed, all but the
 * page's own, which the page closes too when it asks.
 */
public class PageCloser {

    public void close(Activity page) {
        for (Activity screen : new ArrayList<>(activity.ActivityStack.getInstance().activities)) {
            if (screen != null && screen != page && !screen.isFinishing()
                    && !screen.getClass().getName().equals("paint.educational.original.sake.MainActivity")) {
                screen.finish();
            }
        }
    }
}
