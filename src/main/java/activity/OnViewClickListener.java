package activity;

/** Hears a tap on a view given by its id; as a title bar's listener it hears the bar's buttons the same way. */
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
