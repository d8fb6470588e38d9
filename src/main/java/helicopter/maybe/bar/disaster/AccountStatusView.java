package helicopter.maybe.bar.disaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The state of the "me" tab's account: its balance's status code and the text that tells it. */
public class AccountStatusView extends LinearLayout {
    public int status = 0;
    public TextView statusText;

    public AccountStatusView(Context context) {
        this(context, null);
    }

    public AccountStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusText = new TextView(context);
        addView(statusText);
    }

    public void setAccountStatus(int status, String text) {
        this.status = status;
        statusText.setText(text);
        setVisibility(VISIBLE);
    }
}
