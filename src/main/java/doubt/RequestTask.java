/*
 * start posts to "user/unlock" with an empty body. Each start or cancel bumps generation, and each
 * answer carries the generation it began under. Both answers are posted to the main looper, where
 * one whose generation is no longer current is dropped. So only the latest start reports, and
 * nothing reports after cancel.
 */
package doubt;

import android.content.Context;

import java.util.HashMap;

import anger.ClientCallback;

/** One unlock request to the server at a time: running while it waits; its answer goes to the callback unless cancelled. */
public class RequestTask {
    public Context context;
    public boolean running = false;
    public basketball.TaskCallback callback;
    public final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Counts starts and cancels, so an answer can tell whether it is still the current one.
     */
    private int generation = 0;

    public RequestTask(Context context) {
        this.context = context;
    }

    public void setCallback(basketball.TaskCallback callback) {
        this.callback = callback;
    }

    public void start(Context context, basketball.TaskCallback callback) {
        this.callback = callback;
        running = true;
        final int gen = ++generation;
        new anger.HostFailover("").postJson(context, "user/unlock", new HashMap<>(), new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                main.post(() -> {
                    // A stale answer changes neither running nor the callback.
                    if (gen != generation) return;
                    running = false;
                    // The field is read, not the start argument, so a callback cleared by cancel
                    // or replaced by setCallback is respected.
                    if (RequestTask.this.callback != null) {
                        RequestTask.this.callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                main.post(() -> {
                    if (gen != generation) return;
                    running = false;
                    if (RequestTask.this.callback != null) {
                        int number;
                        try {
                            // Integer.parseInt throws NumberFormatException for null and for
                            // non-numeric text, and both become -1.
                            number = Integer.parseInt(code);
                        } catch (NumberFormatException e) {
                            number = -1;
                        }
                        RequestTask.this.callback.onFailure(number, msg);
                    }
                });
            }
        });
    }

    public void cancel() {
        // The bump makes any answer still on its way stale.
        generation++;
        running = false;
        callback = null;
    }
}
