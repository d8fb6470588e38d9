package preparation.only.way;

import android.content.Context;
import android.util.AttributeSet;

/** The chat screen's text input, the app's text field ({@link SpringAble}) with its encoded hint. */
public class ChatInputView extends SpringAble {

    public ChatInputView(Context context) {
        super(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
