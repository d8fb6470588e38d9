package basketball;

/** A screen that runs a login (doubt.LoginHelper) and hears how it ended. */
public interface LoadingView {
    void onLoginSuccess(Object data);

    void onLoginFailed(int statusCode, String msg);
}
