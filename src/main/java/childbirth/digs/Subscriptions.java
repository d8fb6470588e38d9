package childbirth.digs;

/** Whether the app has subscribed to the engine's data. */
public class Subscriptions {
    public static Subscriptions instance;
    public boolean subscribed = false;

    public static synchronized Subscriptions instance() {
        if (instance == null) {
            instance = new Subscriptions();
        }
        return instance;
    }

    public void subscribe() {
        subscribed = true;
    }
}
