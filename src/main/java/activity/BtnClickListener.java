package activity;

/** Hears a tap on one of a view's buttons, given by its type. */
public interface BtnClickListener {
    void onBtnClick(int type);
}
