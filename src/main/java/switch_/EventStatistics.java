/*
 * Records speech session statistics. sendEvent opens an ASR session on "asr.start", or builds,
 * saves and flushes a wakeup session at once on "wp.start". handleAsrEvent adds pid, decoder and
 * sub-error to the open ASR session, then saves and flushes it on "asr.exit". The shared session
 * field links the two paths, so "asr.start" has to come before the other ASR events.
 */
package switch_;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class EventStatistics implements search.SearchEventSource, EventObserver {
	public final Context context;
	public static EventStatistics instance;
	/**
	 * Current ASR session: null until the first "asr.start", and replaced by each later one.
	 */
	public basic.SessionStats.Session session;

	public EventStatistics(Context ctx) {
		context = ctx;
	}

	/**
	 * Only the first caller's context is used, reduced to its application context; contexts passed
	 * on later calls are ignored.
	 */
	public static synchronized EventStatistics getInstance(Context ctx) {
		if (instance == null) {
			ctx = ctx.getApplicationContext();
			instance = new EventStatistics(ctx);
		}

		return instance;
	}

	@Override
	public void addListener(search.SearchEventListener listener) {

	}

	@Override
	public void removeListener(search.SearchEventListener listener) {

	}

	@Override
	public void onEvent(String name, String jsonParams, byte[] data, int offset, int dataLen) {
	}

	@Override
	public void sendEvent(final String tag, final String message, final byte[] payload, final int offset, final int length) {

		try {
			if ("asr.start".equals(tag)) {
				JSONObject jsonObject = new JSONObject(message);
				final int initAppId = jsonObject.optInt("appid", 0);
				session = new basic.SessionStats.Session();
				session.appId = initAppId;
				session.packageName = context.getPackageName();
				session.startTime = System.currentTimeMillis();
				// A missing timeout defaults to -1, so only an explicit 0 marks long speech; for
				// example {"vad.endpoint-timeout":0} gives "asr_longspeech".
				int timeOut = jsonObject.optInt("vad.endpoint-timeout", -1);
				if (timeOut == 0) {
					session.type = "asr_longspeech";
				} else {
					session.type = "asr_normal";
				}
			}

			if ("wp.start".equals(tag)) {
				JSONObject jsonObject = new JSONObject(message);
				basic.SessionStats.Session sessionWakup = new basic.SessionStats.Session();
				sessionWakup.pid = 0;
				sessionWakup.subError = 0;
				// getInt throws when appid is absent, so no wakeup session is saved in that case,
				// unlike "asr.start", which defaults appid to 0.
				sessionWakup.appId = jsonObject.getInt("appid");
				sessionWakup.startTime = System.currentTimeMillis();
				sessionWakup.packageName = context.getPackageName();
				sessionWakup.type = "wakeup";
				basic.SessionStats.save(context, sessionWakup);
				basic.SessionStats.flush(context);
			}
		} catch (Exception e) {
			if (Log.isLoggable("Analysis", Log.DEBUG)) {
				Log.w("Analysis", "", e);
			}

			e.printStackTrace();
		}
	}

    // Fills in the current session from ASR events and stores it when the recognizer exits.
    public void handleAsrEvent(String name, String jsonParams, byte[] data, int start, int offset,
                                  boolean recover) {
        // If no "asr.start" has created a session yet, the field accesses below throw and the
        // exception is only logged.
        try {
            if ("asr.ready".equals(name)) {
                JSONObject jsonObject = new JSONObject(jsonParams);
                int pid = jsonObject.getInt("pid");
                session.pid = pid;
                // Prefers "decoder-server.decoder", falls back to "decoder", then to 0; for
                // example {"decoder":3} stores 3.
                int ret = jsonObject.optInt("decoder-server.decoder", jsonObject.optInt("decoder", 0));
                session.decoder = ret;
            }
            if ("asr.finish".equals(name)) {
                JSONObject jsonObject = new JSONObject(jsonParams);
                session.subError = jsonObject.optInt("sub_error", 0);
            }
            if ("asr.exit".equals(name)) {
                basic.SessionStats.save(context, session);
                basic.SessionStats.flush(context);
            }

        } catch (Exception e) {
            if (Log.isLoggable("Analysis", Log.DEBUG)) {
                Log.d("Analysis", "", e);
            }
            e.printStackTrace();
        }
    }
}
