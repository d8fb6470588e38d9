package switch_;

import android.content.Context;

/**
 * Stand-in for the speech recogniser's native engine, which the first commit does not hold: it keeps the listener it
 * is given and takes the events sent to it, but there is no recogniser behind it, so no event comes back.
 */
public class EventEngine {
    public final Context context;
    public search.SearchEventListener listener;

    public EventEngine(Context context) {
        this.context = context;
    }

    public void setListener(search.SearchEventListener listener) {
        this.listener = listener;
    }

    public void sendEvent(String tag, String message) {
    }
}
