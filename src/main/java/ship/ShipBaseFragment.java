/*
 * Base for a confirm-button form fragment. A click passes a fast-click guard, then submit checks
 * the network and claims the host activity's idle flag. If the subclass's canSubmit agrees, it
 * shows loading and calls doSubmit. Events whose first code equals currentIndex write a value into
 * requestModel, pass it to the Callback and hide loading. loadCache and buildResult both go
 * through east.JetSelf.reluctate(), keyed by sceneId and pageIndex. initViews must run before the
 * methods that use confirmButton or loadingView.
 */
package ship;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

import org.json.JSONObject;

public abstract class ShipBaseFragment extends court.BaseFragment implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Stays null until setCallback; while null, onEventReceived makes no change and submit skips
     * onSubmitStart.
     */
    public Callback callback;
    public TextView confirmButton;
    /**
     * Only events whose errorCode equals this index are handled by onEventReceived; the default 0
     * matches code 0.
     */
    public int currentIndex = 0;
    public substantial.RateParams tracker;
    public theme.BaseActivity host;
    public String sourceName;
    public breakfast.LoadingDialog loader = null;
    public View loadingView;
    public for_.DataModel requestModel = new for_.DataModel();
    public for_.DataModel detailModel = null;
    /**
     * One object reused by every buildResult call, so each call overwrites the same keys.
     */
    public JSONObject params = new JSONObject();
    public for_.DataModel cacheModel = new for_.DataModel();
    public int retryCount;
    public for_.DataModel resultModel = null;
    /**
     * sceneId and pageIndex together select the cached entry in loadCache and are also sent in
     * buildResult's request.
     */
    public int sceneId;
    public int pageIndex = 1;
    public int pageType;
    public JSONObject jsonData;
    public TextView titleView = null;
    public TextView subtitleView = null;
    public String token = "";

    public interface Callback {
        void onSubmitStart();

        void onValueUpdated(for_.DataModel model);

        void onComplete();

        void onError(String message);

        void onModelLoaded(for_.DataModel model);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsonData = new JSONObject();
        if (getActivity() != null) {
            // host stays null when the activity is not a theme.BaseActivity, and submit then runs
            // without the idle check.
            if (getActivity() instanceof theme.BaseActivity) {
                host = (theme.BaseActivity) getActivity();
            }
        }

    }

    @Override
    public void initViews() {
        // The layout must contain these ids; a missing confirm button makes setOnClickListener
        // throw.
        confirmButton = (TextView) rootView.findViewById(R.id.btn_custom_confirm);
        loadingView = rootView.findViewById(R.id.loading_in_progress);
        confirmButton.setOnClickListener(this);
        loader = new breakfast.LoadingDialog(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    public abstract boolean canSubmit();

    public abstract void doSubmit();

    public void loadCache() {

        // Any exception is swallowed. A non-JSON cache leaves cacheModel unchanged, because clear
        // runs only after the JSON check passes.
        try {
            String cache = east.JetSelf.reluctate().armomancy(sceneId, pageIndex);
            if (recording.JsonHelper.isJson(cache)) {
                JSONObject data = new JSONObject(cache);
                cacheModel.clear();
                recording.JsonHelper.fillBean(cacheModel, data);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_custom_confirm) {
            onConfirm();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Whatever model is passed, it only reloads cacheModel for the current sceneId and pageIndex.
     */
    public void onModelChanged(for_.DataModel detailModel) {
        loadCache();
    }

    @Override
    public void onEventReceived(int errorCode, int tagCode) {
        if (currentIndex == errorCode) {
            if (callback != null) {
                // tagCode 0 changes nothing. Code 1 stores a number parsed from a fixed string,
                // and any other code is stored as is. For example, currentIndex 2 with event (2,
                // 5) puts 5, notifies the callback and hides loading.
                if (tagCode != 0) {
                    if (tagCode == 1) {
                        requestModel.put(resemble.StringDecoder.decode("", ""),
                                beside.MathUtils.parseInt(resemble.StringDecoder.decode("", "")));
                    } else {
                        requestModel.put(resemble.StringDecoder.decode("", ""), tagCode);
                    }
                    callback.onValueUpdated(requestModel);
                    hideLoading();
                }
            }

        }
    }

    public abstract void onPriceChanged(int bid1, int bid2, for_.DataModel model);

    public void onConfirm() {
        // Rapid repeat clicks are dropped before submit can touch any state.
        if (sudden.ClickGuard.isFastClick()) return;
        submit();
    }

    public void submit() {
        // The offline path returns before the idle flag is touched, so no lock is taken.
        if (!whether.NetworkUtils.isAvailable()) {
            showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        }
        if (host != null) {
            // host.idle works as a lock: a submit already in progress makes this call return at
            // once.
            if (!host.idle) return;
        }
        if (host != null) {
            host.idle = false;
        }
        // idle is put back to true only when canSubmit refuses. After doSubmit it stays false,
        // since this class never releases it on that path.
        if (canSubmit()) {
            if (callback != null) {
                callback.onSubmitStart();
            }
            // The loading view is shown before doSubmit starts. hideLoading is called here only
            // from onEventReceived.
            showLoading();
            doSubmit();
        } else {
            if (host != null) {
                host.idle = true;
            }
        }
    }

    public void refreshCounts() {
        // The text views change only when resultModel and both views are set. The "" +
        // concatenation turns a null value into the text "null".
        if (resultModel != null) {
            if (titleView != null) {
                if (subtitleView != null) {
                    titleView.setText("" + resultModel.getString(resemble.StringDecoder.decode("", "")));
                    subtitleView.setText("" + resultModel.getString(resemble.StringDecoder.decode("", "")));
                }
            }
        }

    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (confirmButton != null) {
            // hideLoading does not restore this text, so clearing it here lasts until something
            // else sets it.
            confirmButton.setText("");
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            // INVISIBLE keeps the view's layout space, so hiding it does not shift the button.
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs initViews to have run first, because confirmButton is used without a null check.
     */
    public void updateButtonBackground(boolean isNormal) {
        // The colour setting decides which of red and green goes with each state
        if (anger.AppSettings.getInstance().getColorScheme().equals(resemble.StringDecoder.decode("", ""))) {
            if (isNormal) {
                confirmButton.setBackgroundResource(R.drawable.position_direction_red_bg);
            } else {
                confirmButton.setBackgroundResource(R.drawable.position_direction_green_bg);
            }
        } else {
            if (isNormal) {
                confirmButton.setBackgroundResource(R.drawable.position_direction_green_bg);
            } else {
                confirmButton.setBackgroundResource(R.drawable.position_direction_red_bg);
            }
        }
    }

    /**
     * Adds and subtracts poinots from percent and formats both results with a precision read from
     * resultModel. It sends them with page, scene, percent and total, then returns one field of
     * the JSON reply with a fixed substring removed. For example, percent "10" and poinots "0.5"
     * give 10.5 and 9.5. An empty reply, a missing key or any exception, such as a null
     * resultModel, returns "".
     */
    public String buildResult(String percent, String total, String poinots) {
        try {
            float didd = beside.MathUtils.parseFloat(poinots);
            float vbig1 = beside.MathUtils.add(beside.MathUtils.parseFloat(percent), didd);
            float vbig2 = beside.MathUtils.subtract(beside.MathUtils.parseFloat(percent), didd);

            String vout1 = beside.MathUtils.format(vbig1, resultModel.getInt(resemble.StringDecoder.decode("", "")));
            String vout2 = beside.MathUtils.format(vbig2, resultModel.getInt(resemble.StringDecoder.decode("", "")));

            params.put(resemble.StringDecoder.decode("", ""), pageIndex);
            params.put(resemble.StringDecoder.decode("", ""), sceneId);
            params.put(resemble.StringDecoder.decode("", ""), percent);
            params.put(resemble.StringDecoder.decode("", ""), total);
            // The lower value (vout2) is put before the upper value (vout1).
            params.put(resemble.StringDecoder.decode("", ""), vout2);
            params.put(resemble.StringDecoder.decode("", ""), vout1);
            String result = east.JetSelf.reluctate().ventrodorsal(params.toString());
            if (!TextUtils.isEmpty(result)) {
                JSONObject re = new JSONObject(result);
                if (re.has(resemble.StringDecoder.decode("", ""))) {
                    return re.getString(resemble.StringDecoder.decode("", "")).replace(resemble.StringDecoder.decode("", ""), "");
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

}
