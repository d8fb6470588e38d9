package anger;

import android.content.Context;

/**
 * The name the sign-up and account screens give the confirm dialog {@link ConfirmDialog}: an icon,
 * a title, a message and two buttons (left or 1, right or 2), whose taps go to setOnButtonClickListener's listener.
 */
public class TipsDialog extends ConfirmDialog {

    public TipsDialog(Builder builder, Context context) {
        super(builder, context);
    }

    public void setOnButtonClickListener(activity.OnViewClickListener listener) {
        setOnViewClickListener(listener);
    }

    public static class Builder extends ConfirmDialog.Builder {

        public Builder setIcon(int iconRes) {
            setIconRes(iconRes);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            setContent(message);
            return this;
        }

        public Builder setLeftButton(String text) {
            setFirstButtonText(text);
            return this;
        }

        public Builder setRightButton(String text) {
            setSecondButtonText(text);
            return this;
        }

        public Builder setButton1Text(String text) {
            return setLeftButton(text);
        }

        public Builder setButton2Text(String text) {
            return setRightButton(text);
        }

        @Override
        public TipsDialog build(Context context) {
            return new TipsDialog(this, context);
        }
    }
}
