/*
 * Forwards events to an EventEngine and relays its callbacks to every registered listener on the
 * Android main thread. Before each send, sendEvent installs a new engine listener, which posts one
 * Runnable per registered listener to a main-looper Handler. Callers and the engine callback share
 * the listener list, so every access to it goes through the list's own lock.
 */
package switch_;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;

public class MainThreadEventManager implements search.SearchEventSource {
    public ArrayList<search.SearchEventListener> listeners = new ArrayList<>();
    public EventEngine jacket;
    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadEventManager(Context context) {
        this.context = context;
        try {
            // If construction fails, the engine stays null and every sendEvent call does nothing.
            jacket = new EventEngine(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addListener(search.SearchEventListener listener) {
        // Null listeners are dropped, so the list holds only non-null entries.
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(search.SearchEventListener outListener) {
        synchronized (listeners) {
            listeners.remove(outListener);
        }
    }

    @Override
    public void sendEvent(final String tag, final String message, final byte[] payload, final int offset, final int length) {

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (jacket != null) {
            jacket.setListener(new search.SearchEventListener() {

                @Override
                public void onEvent(final String tag, final String message, final byte[] payload, final int offset, final int length) {

                    // 事件回调
                    synchronized (listeners) {
                        for (final search.SearchEventListener listener : listeners) {
                            // Posting instead of calling lets each listener run later on the main
                            // thread, after this lock is released; removing a listener afterwards
                            // does not cancel calls that were already posted.
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onEvent(tag, message, payload, offset, length);
                                    }
                                }
                            });
                        }
                    }
                }
            });
            // Only the tag and message are passed to the engine.
            jacket.sendEvent(tag, message);
        }
    }
}
