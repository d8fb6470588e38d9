package anger;

/** The name some screens give {@link OnResultListener}: ventrodorsal(result) is its onResult. */
public interface CycleRegion extends OnResultListener {
    void ventrodorsal(Object result);

    @Override
    default void onResult(Object result) {
        ventrodorsal(result);
    }
}
