package approach;

/** Hears which order was picked in an order list: its place and its record. */
public interface OnOrderSelectedListener {
    void onOrderSelected(int which, for_.DataModel order);
}
