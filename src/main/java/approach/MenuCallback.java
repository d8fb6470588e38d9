package approach;

/** Hears which entry of a quote's menu was picked: its place in the menu and its record. */
public interface MenuCallback {
    void onMenuSelected(int index, for_.Quote item);
}
