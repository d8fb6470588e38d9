// Part of the account SDK stand-in (see AccountSdk): the answer to one of its requests.
package anger;

public interface SdkCallback<T> {
    void onSuccess(T data);

    void onError(String type, String errMsg);
}
