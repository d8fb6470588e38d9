package activity;

public interface OnTitleClickListener {
    default void onClick(int id) {
    }
}
