package activity;

/** Hears a title bar's button by its id, under the name onButtonClick. */
public interface TitleButtonListener extends OnTitleClickListener {
    void onButtonClick(int id);

    @Override
    default void onTitleClick(int id) {
        onButtonClick(id);
    }
}
