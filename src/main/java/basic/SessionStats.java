/*
 * Collects speech sessions in a shared in-memory list and, on flush(), appends them as JSON
 * objects to the array kept under "sessions" in the "speech_sessions" preferences. Both methods
 * lock the class, so a save cannot slip in between building the array and clearing the list.
 */
package basic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The speech sessions' statistics: sessions are saved while they run, and flush adds them to the app's stored list. */
public class SessionStats {
    public static final List<Session> pending = new ArrayList<>();

    public static synchronized void save(Context context, Session session) {
        pending.add(session);
    }

    public static synchronized void flush(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("speech_sessions", Context.MODE_PRIVATE);
        JSONArray stored;
        try {
            stored = new JSONArray(prefs.getString("sessions", "[]"));
            for (Session session : pending) {
                stored.put(new JSONObject().put("appId", session.appId).put("packageName", session.packageName)
                        .put("startTime", session.startTime).put("type", session.type).put("pid", session.pid)
                        .put("subError", session.subError).put("decoder", session.decoder));
            }
        } catch (Exception e) {
            // Any parse or put failure leaves pending as it was, so the next flush tries the same
            // sessions again.
            return;
        }
        pending.clear();
        // apply() writes the preferences in the background.
        prefs.edit().putString("sessions", stored.toString()).apply();
    }

    /** One recognition or wake-up session. */
    public static class Session {
        public int appId;
        public String packageName;
        public long startTime;
        public String type;
        public int pid;
        public int subError;
        public int decoder;
    }
}
