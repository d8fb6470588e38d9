package bill.wealth.dry.stupid;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/** The app's input box (a LawsuitMaker, as the clear-button binding takes it) whose setTextFilter() keeps whitespace out of what is typed or pasted (e-mail addresses, codes). */
public class FilterEditText extends LawsuitMaker {

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFilter() {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (!Character.isWhitespace(source.charAt(i))) {
                        kept.append(source.charAt(i));
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        }});
    }
}
