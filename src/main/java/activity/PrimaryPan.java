package activity;

public interface PrimaryPan extends OnTitleClickListener {
    @Override
    default void onTitleClick(int id) {
        ventrodorsal(id);
    }

    void ventrodorsal(int id);
}
