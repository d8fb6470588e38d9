/*
 * A dialog whose view is built in code: a vertical panel with a centred title, the message and one
 * button. Builder collects the texts and apply copies them onto a new dialog. The views only exist
 * once onCreate runs at the first show, and onCreate then calls bind to put the texts in. Texts
 * changed after that need another bind call to appear.
 */
package ocean;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip: a title, a message and one button that closes it. Made by {@link Builder}; TipDialog and Dialog of this
 * package are the same dialog under the names other screens give it.
 */
public class TipsDialog extends Dialog {

    /**
     * Copied in by Builder.apply and read by bind. Changing them after the first show has no
     * effect until bind runs again.
     */
    public String title;
    public CharSequence message;
    public String buttonText;
    public TextView titleView;
    public TextView messageView;
    public Button button;

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 density-independent pixels in screen pixels; at density 2.0 this is 32.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, padding);
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        messageView = new TextView(getContext());
        messageView.setPadding(0, padding, 0, padding);
        button = new Button(getContext());
        // The default action only closes the dialog. TipDialog and Dialog set a new listener when
        // the dialog shows, which replaces this one.
        button.setOnClickListener(v -> dismiss());
        panel.addView(titleView);
        panel.addView(messageView);
        panel.addView(button);
        setContentView(panel);
        // Must come after the views are created, since bind writes to all three of them.
        bind();
    }

    /** Shows the texts; an empty title or message hides its line. */
    public void bind() {
        titleView.setText(title);
        // Hides the title when it is null or empty, so no blank gap is left.
        titleView.setVisibility(title == null || title.isEmpty() ? TextView.GONE : TextView.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? TextView.GONE : TextView.VISIBLE);
        button.setText(buttonText);
    }

    public static class Builder {
        public String title;
        public CharSequence message;
        public String buttonText;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        public Builder setPositiveText(String text) {
            return setButtonText(text);
        }

        public TipsDialog create(Context context) {
            return apply(new TipsDialog(context));
        }

        public TipsDialog build(Context context) {
            return create(context);
        }

        /**
         * Generic, so a subclass builder gets its own dialog type back. It only copies fields;
         * bind runs later, in onCreate.
         */
        public <T extends TipsDialog> T apply(T dialog) {
            dialog.title = title;
            dialog.message = message;
            dialog.buttonText = buttonText;
            return dialog;
        }
    }
}
