/*
 * Builds a plain AlertDialog with a title, a message and one positive button. The builder only
 * holds the three texts until create uses them.
 */
package ocean;

import android.app.AlertDialog;
import android.content.Context;

/** A titled message with one button that closes it. */
public class PromptDialog extends AlertDialog {
    public PromptDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public String title, message, button;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setButton(String button) {
            this.button = button;
        }

        /**
         * Each call makes a new dialog from the texts held at that moment, so one builder can make
         * several dialogs.
         */
        public PromptDialog create(Context context) {
            PromptDialog dialog = new PromptDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // The button only dismisses the dialog. No caller hears which button was pressed.
            dialog.setButton(BUTTON_POSITIVE, button, (d, which) -> d.dismiss());
            return dialog;
        }
    }
}
