package anger;

/** The name the position list and the chart settings give the app's stored settings {@link AppState}. */
public class SettingsStore extends AppState {

    public static final SettingsStore instance = new SettingsStore();

    public static SettingsStore getInstance() {
        return instance;
    }

    @Override
    public String getColorMode() {
        return AppState.getInstance().getColorMode();
    }
}
