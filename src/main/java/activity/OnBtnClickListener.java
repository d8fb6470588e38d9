package activity;

public interface OnBtnClickListener {
    void onBtnClick(int id);
}
