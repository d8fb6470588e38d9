package approval;

import android.content.Context;

/** Opens the login screen on its given tab (login or register); the source names the screen that asks. */
public class LoginRegisterLauncher {
    public Context context;

    public LoginRegisterLauncher(Context context) {
        this.context = context;
    }

    public void launch(int from, String source) {
        anger.Navigator.openLogin(context, 0, from);
    }
}
