/*
 * An AppCompatButton that shows its text only after TextDecoder.decode has run on it. The encoded
 * text comes from the DecodeButton encode_text attribute at construction, or later from
 * setEncodeText with a string or a string resource id.
 */
package shell.standing.emotion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import creative.TextDecoder;

import hyh.ph.bn.R;

public class EncodeTextButton extends AppCompatButton {

    public EncodeTextButton(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public EncodeTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public EncodeTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DecodeButton);
        // A resource id of 0 means the attribute is absent, so the button keeps the text set by
        // the superclass.
        int encode_text = a.getResourceId(R.styleable.DecodeButton_encode_text, 0);
        if (encode_text != 0) {
            setEncodeText(encode_text);
        }
        a.recycle();
    }

    // The text is stored encoded and decoded before display
    public void setEncodeText(String text) {
        setText(TextDecoder.decode(text));
    }

    public void setEncodeText(int resid) {
        // Looks up the raw string, then sends it through the string overload so that it gets
        // decoded.
        setEncodeText(getContext().getString(resid));
    }
}
