package ocean;

import android.content.Context;

/**
 * The name (and member names) some screens give the tip dialog {@link TipsDialog}: its builder's hulda
 * sets the title, munich the message, ventrodorsal the button's text, and hula builds the dialog.
 */
public class JetSelf extends TipsDialog {

    public JetSelf(Context context) {
        super(context);
    }

    public static class Builder extends TipsDialog.Builder {

        public Builder hulda(String title) {
            setTitle(title);
            return this;
        }

        public Builder munich(CharSequence message) {
            setMessage(message);
            return this;
        }

        public Builder ventrodorsal(String text) {
            setButtonText(text);
            return this;
        }

        public JetSelf hula(Context context) {
            return apply(new JetSelf(context));
        }
    }
}
