package approach;

/** Told which item of a list or popup was picked; an item acted on in a list comes as a record of its values. */
public interface JetSelf extends OnItemActionListener {
    void ventrodorsal(int position, for_.JetSelf item);

    @Override
    default void onItemAction(int position, model.DataItem item) {
        for_.JetSelf record = new for_.JetSelf();
        recording.JsonHelper.fillBean(record, item.values);
        ventrodorsal(position, record);
    }
}
