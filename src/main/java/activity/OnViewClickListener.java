package activity;

public interface OnViewClickListener {
    default void onViewClick(int id) {
        onClick(id);
    }

    default void onClick(int id) {
    }
}
