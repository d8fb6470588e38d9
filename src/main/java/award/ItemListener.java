package award;

/** Hears which option of the quote float number dialog was picked: its position and its text. */
public interface ItemListener {
    void onSelected(int position, String item);
}
