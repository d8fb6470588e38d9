package activity;

/** Hears a tab picked, by the tab's id. */
public interface OnTabClickListener {
    void onTabClick(int id);
}
