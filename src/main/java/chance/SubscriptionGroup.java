package chance;

import java.util.ArrayList;
import java.util.List;

/** The event subscriptions of one screen, ended together when the screen goes. */
public class SubscriptionGroup {
    public final List<Subscription> subscriptions = new ArrayList<>();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void clear() {
        for (Subscription subscription : subscriptions) {
            subscription.dispose();
        }
        subscriptions.clear();
    }

    public boolean remove(Subscription subscription) {
        return subscriptions.remove(subscription);
    }
}
