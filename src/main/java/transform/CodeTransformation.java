package transform;

import android.text.method.ReplacementTransformationMethod;

/** Shows an ID number's check letter x as X, as it is printed. */
public class CodeTransformation extends ReplacementTransformationMethod {

    @Override
    protected char[] getOriginal() {
        return new char[]{'x'};
    }

    @Override
    protected char[] getReplacement() {
        return new char[]{'X'};
    }
}
