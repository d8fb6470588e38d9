/*
 * A radio button whose label is run through TextDecoder.decode before it is shown, taken from a
 * string or string resource passed in code or from the encode_text attribute in XML. Every
 * constructor hands its attributes to initialize, which reads that attribute and sends it through
 * setEncodeText.
 */
package station.maybe.sex.bullet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import creative.TextDecoder;

import hyh.ph.bn.R;

public class DecodeRadioButton extends AppCompatRadioButton {
    public DecodeRadioButton(Context context) {
        super(context);

        // With no attribute set, encode_text can only come from theme or style defaults.
        initialize(context, null);
    }

    public void setEncodeText(String text) {

        setText(TextDecoder.decode(text));
    }

    public DecodeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public void setEncodeText(int resId) {

        setEncodeText(getContext().getString(resId));
    }

    /**
     *  读取XML中的encode_text属性并设置文本
     */
    public final void initialize(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DecodeRadioButton);

        int textId = array.getResourceId(R.styleable.DecodeRadioButton_encode_text, 0);

        // A resource id of 0 means the attribute is absent, so the text set by the base class
        // stays as it is.
        if (textId != 0) {
            setEncodeText(textId);
        }

        array.recycle();
    }

    public DecodeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context, attrs);
    }
}
