package start;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's office start command: opens the office program's main screen (XHSBMainActivity) as
 * AppStart opens the app, and prints and saves each screen that shows the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficeStart {

    @Test
    public void run() throws Exception {
        Intent main = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.mimedor.mktapp.ui.activity.XHSBMainActivity");
        AppStart.show(AppStart.follow(main, 4000));
    }
}
