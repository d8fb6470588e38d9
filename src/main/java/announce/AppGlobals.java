package announce;

import android.content.Context;

import com.google.gson.Gson;

/** The account's state as the sign-out dialog sets it, and the app's shared {@link JsonUtils#gson}. */
public class AppGlobals {

    public static final Gson gson = JsonUtils.gson;

    /** Signs the account in or out here; signing out forgets its id and token. */
    public static void setActive(Context context, boolean active) {
        if (!active) {
            anger.UserManager.getInstance().userId = "";
            anger.UserManager.getInstance().token = "";
            anger.UserManager.getInstance().setLoginState(0);
        }
    }
}
