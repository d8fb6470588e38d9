package afternoon;

import android.app.Activity;
import android.content.Context;

import anger.RequestCallback;

/** The USDT withdraw page's requests: the withdraw details and fee of {@link DrawRepository} (no bank card to name), and the page's steps as {@link Presenter} reports them. */
public class DrawPresenter extends DrawRepository {

    public DrawPresenter(Activity activity) {
        super(activity);
    }

    public void queryDrawFee(Context context, String amount, RequestCallback callback) {
        queryFee(context, amount, "", callback);
    }

    public void notifyEvent(int step) {
        new Presenter(activity).setStep(step);
    }
}
