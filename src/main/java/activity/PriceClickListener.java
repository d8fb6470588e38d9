package activity;

/** Hears a tap on a sell or buy price button by the button's id. */
public interface PriceClickListener {
    void onPriceClick(int id);
}
