package approach;

/** Hears a tap on a tab of a tab bar: its position and its item. */
public interface OnTabClickListener {
    void onTabClick(int position, model.DataItem item);
}
