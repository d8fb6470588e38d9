package quietly;

/** Asks the screens that show the account to load its user data, assets and bank cards again (after the account changed). */
public class AccountCenter {
    public static final AccountCenter instance = new AccountCenter();

    public static AccountCenter getInstance() {
        return instance;
    }

    public void refreshUser() {
        idea.EventBus.getInstance().post(resemble.StringDecoder.decode("", ""), true);
    }

    public void refreshAssets() {
        idea.EventBus.getInstance().post(resemble.StringDecoder.decode("", ""), true);
    }

    public void refreshCards() {
        idea.EventBus.getInstance().post(resemble.StringDecoder.decode("", ""), true);
    }
}
