package conflict;

/** A base screen that takes the app's custom push messages (their extra, title and text) while it is in front. */
public abstract class LockBaseActivity extends BaseActivity {

    public abstract void onPushMessage(String extra, String title, String message);
}
