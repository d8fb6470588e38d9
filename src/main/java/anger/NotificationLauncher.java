package anger;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Opens what a tapped push notification names: the screen of that class, else the app from its start, with the
 * notification's extras as string extras.
 */
public class NotificationLauncher {

    public static void launch(Context context, String targetActivity, JSONObject extras) {
        Intent intent;
        try {
            intent = new Intent(context, Class.forName(targetActivity));
        } catch (ClassNotFoundException e) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return;
            }
        }
        if (extras != null) {
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                intent.putExtra(key, extras.optString(key));
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
