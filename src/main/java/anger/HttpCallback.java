/*
 * Receives a request's data on success, or a failure code and message.
 */
package anger;

public interface HttpCallback<T> {
    void onSuccess(T data);

    void onFailure(String code, String msg);
}
