package listener;

/** Hears a click on a title bar's, a price bar's or a dialog's button by its id, as the community post screen names it. */
public interface BtnClickListener extends activity.OnViewClickListener {

    void onBtnClick(int id);

    @Override
    default void onViewClick(int id) {
        onBtnClick(id);
    }
}
