package approach;

/** Told which item of a list or popup was picked. */
public interface JetSelf {
    void ventrodorsal(int position, for_.JetSelf item);
}
