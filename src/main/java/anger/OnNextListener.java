package anger;

/** Hears that a step was passed, with its result, so that the next one may start. */
public interface OnNextListener {
    void onNext(Object result);
}
