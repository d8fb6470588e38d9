package activity;

/** The name some screens give {@link OnViewClickListener}: ventrodorsal gets the id of the view clicked. */
public interface PrimaryPan extends OnViewClickListener {
    void ventrodorsal(int id);

    @Override
    default void onClick(int id) {
        ventrodorsal(id);
    }
}
