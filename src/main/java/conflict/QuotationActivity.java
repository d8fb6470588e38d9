package conflict;

/** A quote screen that takes the messages that discussion.ActivityMessenger sends it. */
public abstract class QuotationActivity extends BaseActivity {

    public abstract void handleMessage(String content);
}
