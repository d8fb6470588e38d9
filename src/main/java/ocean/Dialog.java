package ocean;

import android.content.Context;

/** The name some screens give {@link TipsDialog}. */
public class Dialog extends TipsDialog {

    public Dialog(Context context) {
        super(context);
    }

    // Told of a tap on the button, which also closes the dialog
    public void setOnButtonClick(final activity.IntCallback callback) {
        setOnShowListener(shown -> button.setOnClickListener(v -> {
            dismiss();
            callback.call(v.getId());
        }));
    }

    public static class Builder extends TipsDialog.Builder {
        public Builder setPositive(String text) {
            setButtonText(text);
            return this;
        }

        public Builder setButton(String text) {
            setButtonText(text);
            return this;
        }

        @Override
        public Dialog create(Context context) {
            return apply(new Dialog(context));
        }
    }
}
