package approach;

/** Hears which account was picked: its place in the list and its record. */
public interface AccountSelectListener {
    void onSelect(int index, for_.DataItem account);
}
