package ocean;

import android.content.Context;

/** The name some screens give {@link TipsDialog}. */
public class TipDialog extends TipsDialog {

    public TipDialog(Context context) {
        super(context);
    }

    // Told of a tap on the button, which also closes the dialog
    public void setOnButtonClickListener(final activity.OnDialogClickListener listener) {
        setOnShowListener(shown -> button.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v.getId());
        }));
    }

    public static class Builder extends TipsDialog.Builder {
        @Override
        public TipDialog create(Context context) {
            return apply(new TipDialog(context));
        }

        @Override
        public TipDialog build(Context context) {
            return create(context);
        }
    }
}
