package anger;

/** The answer to a request of {@link HttpClient}: its data, or the failure's code and message. */
public interface ClientCallback<T> {
    void onSuccess(T data);

    void onFailure(String code, String msg);
}
