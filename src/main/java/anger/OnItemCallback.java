package anger;

/** Hears that an item was chosen or a step was done, with its value. */
public interface OnItemCallback {
    void onCallback(Object obj);
}
