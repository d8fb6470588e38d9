package glance;

/**
 * The signed-in user's session: the account record and the account's stored values. It is
 * signed in while the login's token is held ({@link anger.UserManager#isLoggedIn}).
 */
public class Session {

    /** The user's money: the part of the balance free to trade or move. */
    public static class User {
        public double available;

        public double getAvailable() {
            return available;
        }
    }

    public static final Session instance = new Session();

    public final for_.DataItem account = new for_.DataItem();
    /** The account record under the name the trade login reads it. */
    public final for_.DataItem userInfo = account;
    public final for_.KeyValueStore store = new for_.KeyValueStore();
    public final User user = new User();

    public static Session get() {
        return instance;
    }

    public static Session getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return anger.UserManager.getInstance().isLoggedIn();
    }

    /** The data engine's updates start again, for the account just switched to. */
    public void startUpdates() {
        east.CoreEngine.getInstance().start();
    }

    public boolean matchesCurrency(String currency) {
        return currency.equals(account.getString(resemble.StringDecoder.decode("", "")));
    }

    /** A new login to the trade engine: the account record of the one before is dropped. */
    public void clear() {
        java.util.Iterator<String> keys = account.values.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    /** The trade engine's token is the session's token. */
    public void setToken(String token) {
        anger.UserManager.getInstance().token = token;
    }
}
