package activity;

/**
 * The name some screens give {@link OnViewClickListener} and the title bar's {@link OnTitleClickListener}:
 * ventrodorsal gets the id of the view clicked.
 */
public interface PrimaryPan extends OnViewClickListener, OnTitleClickListener {
    void ventrodorsal(int id);

    @Override
    default void onClick(int id) {
        ventrodorsal(id);
    }
}
