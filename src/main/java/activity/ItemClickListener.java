package activity;

/** A click on the view or item of the given id; it stands for the title bar's, dialog's and text's click listeners. */
public interface ItemClickListener extends OnTitleClickListener, OnViewClickListener, OnActionClickListener {
    void onItemClick(int id);

    @Override
    default void onClick(int id) {
        onItemClick(id);
    }

    @Override
    default void onActionClick(int id) {
        onItemClick(id);
    }
}
