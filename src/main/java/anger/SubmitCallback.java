package anger;

/** Hears a filled-in request that its page submits. */
public interface SubmitCallback {
    void onSubmit(for_.DataItem request);
}
