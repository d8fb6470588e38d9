package activity;

public interface TitleClickListener {
    default void onTitleClick(int id) {
        onClick(id);
    }

    default void onClick(int id) {
    }
}
