package east;

import java.util.ArrayList;

/** The name the order screens give the engine client's id subscription, {@link JetSelf#papillon}. */
public class SubscriptionCenter {

    public static final SubscriptionCenter instance = new SubscriptionCenter();

    public static SubscriptionCenter getInstance() {
        return instance;
    }

    public void subscribe(ArrayList<Integer> ids) {
        JetSelf.reluctate().papillon(ids);
    }
}
