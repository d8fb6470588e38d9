package quietly;

/** Asks the screens that show the account to load its user data, assets and bank cards again (after the account changed). */
public class AccountCenter {
    public static final AccountCenter instance = new AccountCenter();

    public static AccountCenter getInstance() {
        return instance;
    }

    // a request of each kind that is still being delivered, until the main thread is idle (the me tab asks again on its delivery, and the hidden names are alike)
    public final boolean[] pending = new boolean[3];

    public void refreshUser() {
        post(0, resemble.StringDecoder.decode("", ""));
    }

    public void refreshAssets() {
        post(1, resemble.StringDecoder.decode("", ""));
    }

    public void refreshCards() {
        post(2, resemble.StringDecoder.decode("", ""));
    }

    public void post(final int kind, String name) {
        if (pending[kind]) {
            return;
        }
        pending[kind] = true;
        idea.EventBus.getInstance().post(name, true);
        android.os.Looper.getMainLooper().getQueue().addIdleHandler(new android.os.MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                pending[kind] = false;
                return false;
            }
        });
    }
}
