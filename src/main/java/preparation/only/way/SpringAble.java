package preparation.only.way;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field base: a plain edit text that its fields (such as the bold-on-input field) build on;
 * setEncodeHint shows a string resource as its hint, decoded as the app's text views decode theirs.
 */
public class SpringAble extends AppCompatEditText {

    public SpringAble(Context context) {
        super(context);
    }

    public SpringAble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringAble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEncodeHint(int resId) {
        setHint(creative.JetSelf.ventrodorsal(getContext().getString(resId)));
    }
}
