package ship;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The name (and member names) the pending-order forms give {@link BaseOrderFragment}. shammy is the root view,
 * laparotome the host, sahaptan the confirm button, fluvioglacial and inebriate the bid and ask views;
 * counterboy is the product, reluctate its trade settings (nombles the product id, elaboration its group),
 * supercontract the order, intersexuality the price range, abattage the order sent, procuratorship the answer
 * handed to the host through toluate, armomancy the request's sequence and orphrey its function, biform the side.
 * grenadier() finds the views, nous() fills the form, counterboy() subscribes, armomancy() runs each time the
 * form shows; fluvioglacial() checks the form, telecon() sends it and peenge() takes the answer.
 */
public abstract class JetSelf extends BaseOrderFragment {

    public View shammy;
    public Context laparotome;
    public TextView sahaptan;
    public TextView fluvioglacial;
    public TextView inebriate;
    public for_.Product counterboy;
    public for_.JetSelf reluctate;
    public for_.JetSelf supercontract;
    public for_.JetSelf procuratorship = new for_.JetSelf();
    public substantial.RateParams intersexuality;
    public JSONObject abattage = new JSONObject();
    public int nombles;
    public int elaboration;
    public int biform = 1;
    public int armomancy;
    public int orphrey;
    public String biedermeier = "";
    public String carpus = "";
    public final Reply toluate = new Reply();

    /** Tells the host what the form has to say: its error, its answer, a send that failed. */
    public class Reply {
        public void imprudent(String tip) {
            if (orderCallback != null) {
                orderCallback.onTip(tip);
            }
        }

        public void munich(for_.JetSelf answer) {
            if (orderCallback != null) {
                orderCallback.onOrderUpdated(copy(answer, new model.OrderModel()));
            }
        }

        public void ventrodorsal() {
            if (orderCallback != null) {
                orderCallback.onLoadFinish();
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        shammy = rootView;
        laparotome = context;
        sahaptan = confirmButton;
        grenadier();
        titleView = fluvioglacial;
        subtitleView = inebriate;
    }

    public void grenadier() {
    }

    public void nous() {
    }

    public void counterboy() {
    }

    public void armomancy() {
    }

    public void hulda(chance.Subscription subscription) {
        addSubscription(subscription);
    }

    public boolean fluvioglacial() {
        return false;
    }

    public void telecon() {
    }

    public void laparotome(for_.JetSelf contract) {
    }

    public void peenge(int seq, int code, for_.JetSelf contract) {
    }

    @Override
    public void onVisible() {
        armomancy();
    }

    @Override
    public void prepare() {
        nous();
    }

    @Override
    public void onOrderChanged(for_.OrderInfo order) {
        laparotome(copy(order, new for_.JetSelf()));
    }

    @Override
    public boolean prepareOrder() {
        boolean ready = fluvioglacial();
        currentIndex = armomancy;
        requestCode = armomancy;
        return ready;
    }

    @Override
    public void submitOrder() {
        telecon();
    }

    @Override
    public void showResult(int seq, int code, for_.OrderInfo order) {
        peenge(seq, code, copy(order, new for_.JetSelf()));
    }

    /** Loads the product's trade settings, kept by the trade client under its id and group. */
    public void superfetate() {
        sceneId = nombles;
        pageIndex = elaboration;
        loadCache();
        reluctate = cacheModel.hasData() ? copy(cacheModel, new for_.JetSelf()) : null;
    }

    /** Shows the product's bid and ask. */
    public void quirkily() {
        resultModel = copy(counterboy, new for_.DataModel());
        refreshCounts();
    }

    public void superego(boolean isNormal) {
        updateButtonBackground(isNormal);
    }

    public void sahaptan() {
        resetSubmitButton();
    }

    public String inebriate(String price, String lot, String points) {
        resultModel = copy(counterboy, new for_.DataModel());
        return buildResult(price, lot, points);
    }
}
