package anger;

/** Hears the result a step hands back. */
public interface OnResultListener {
    void onResult(Object result);
}
