package preparation.only.way;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The chat screen's text input; setEncodeHint shows a string resource as its hint, decoded as the app's text views decode theirs. */
public class ChatInputView extends AppCompatEditText {

    public ChatInputView(Context context) {
        super(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEncodeHint(int resId) {
        setHint(creative.JetSelf.ventrodorsal(getContext().getString(resId)));
    }
}
