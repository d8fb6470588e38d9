package ocean;

import android.content.Context;

/** The name some screens give {@link TipsDialog}. */
public class TipDialog extends TipsDialog {

    public TipDialog(Context context) {
        super(context);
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
