/*
 * A checkbox whose label is supplied as encoded text and shown only after
 * creative.JetSelf.ventrodorsal decodes it. Every constructor reads the optional encode_text
 * attribute of the DecodeCheckBox styleable and, when it names a string resource, sets the decoded
 * label. The label can also be set later from a raw string or a resource id.
 */
package shell.door.introduce;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import creative.JetSelf;

import hyh.ph.bn.R;

public class FindHello extends AppCompatCheckBox {
    public FindHello(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FindHello(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FindHello(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setEncodeText(String encodeText) {
        String decodeText = JetSelf.ventrodorsal(encodeText);
        this.setText(decodeText);
    }

    public void setEncodeText(int encodeTextId) {
        Context context = getContext();
        String encodeText = context.getString(encodeTextId);
        setEncodeText(encodeText);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DecodeCheckBox);
        // A resource id of 0 means the attribute is absent, so the label set by the superclass is
        // left unchanged.
        int encodeTextId = ta.getResourceId(R.styleable.DecodeCheckBox_encode_text, 0);
        if (encodeTextId != 0) {
            setEncodeText(encodeTextId);
        }
        // The TypedArray is recycled only after its value has been read, since its data cannot be
        // used afterwards.
        ta.recycle();
    }
}
