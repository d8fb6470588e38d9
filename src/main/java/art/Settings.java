package art;

/** The app's own switch over its settings: with remoteDisabled, {@link anger.RemoteConfig} leaves the stored remote copy unread. */
public class Settings {

    public static final Settings instance = new Settings();

    public boolean remoteDisabled = false;

    public static Settings getInstance() {
        return instance;
    }

    public boolean isRemoteDisabled() {
        return remoteDisabled;
    }
}
