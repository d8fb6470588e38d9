package afternoon;

import android.app.Activity;

import anger.RequestCallback;

/** The request for the user's bank cards: the server's path for them, asked through the screen's presenter. */
public class BankRequest {
    public ApiPresenter presenter;
    public String path;

    public BankRequest(Activity activity, String path) {
        this.presenter = new ApiPresenter(activity);
        this.path = path;
    }

    public void load(RequestCallback callback) {
        presenter.request(path, callback);
    }
}
