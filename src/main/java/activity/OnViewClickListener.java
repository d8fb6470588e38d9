package activity;

/** A click on the view of the given id; as a title bar's listener it hears the title bar's buttons. */
public interface OnViewClickListener extends OnTitleClickListener {
    default void onViewClick(int id) {
        onClick(id);
    }

    @Override
    default void onClick(int id) {
    }

    @Override
    default void onTitleClick(int id) {
        onViewClick(id);
    }
}
