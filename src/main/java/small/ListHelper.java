package small;

/** The name the list adapters give their text builder {@link SpannableTextBuilder}. */
public class ListHelper extends SpannableTextBuilder {

    public void prepare() {
        reset();
    }

    public CharSequence build() {
        return new android.text.SpannableString(getBuilder());
    }

    /** A row is being bound: the text built for the row before is dropped. */
    public void onBind() {
        reset();
    }
}
