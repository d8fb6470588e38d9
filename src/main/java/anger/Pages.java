package anger;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Opens the account setup, which is the system's account settings here. */
public class Pages {
    public static void openAccountSetup(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
    }
}
