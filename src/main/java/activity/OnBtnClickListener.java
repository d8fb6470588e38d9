package activity;

public interface OnBtnClickListener extends OnTitleClickListener {
    void onBtnClick(int id);

    @Override
    default void onTitleClick(int id) {
        onBtnClick(id);
    }
}
