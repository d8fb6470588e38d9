package afternoon;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's quote subscription: the codes it follows, sent whole to the quote engine
 * ({@link east.SubscriptionCenter}) each time one is added or dropped.
 */
public class QuoteSubscriber {
    public final Activity activity;
    public final ArrayList<Integer> codes = new ArrayList<>();

    public QuoteSubscriber(Activity activity) {
        this.activity = activity;
    }

    public void subscribe(int code) {
        if (!codes.contains(code)) {
            codes.add(code);
        }
        east.SubscriptionCenter.getInstance().subscribe(new ArrayList<>(codes));
    }

    public void unsubscribe(List<Integer> dropped) {
        codes.removeAll(dropped);
        east.SubscriptionCenter.getInstance().subscribe(new ArrayList<>(codes));
    }
}
