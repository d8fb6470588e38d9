package activity;

/** Hears a tap on a button by its id; as a title bar's listener it hears the title bar's buttons. */
public interface OnBtnClickListener extends OnTitleClickListener {
    void onBtnClick(int id);

    @Override
    default void onTitleClick(int id) {
        onBtnClick(id);
    }
}
