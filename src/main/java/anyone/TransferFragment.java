/*
 * Shows a wallet's asset value and, when the contract state is 1, its interest figures, loaded
 * through a wallet presenter. initPresenter creates the presenter and calls start, which shows a
 * loading indicator and calls loadInfo. The request callback hides the indicator and passes the
 * result to parseResult, which stores values in the fields and then calls updateView to render
 * them. loadData lets later message-bus events rerun loadInfo. Clicks open either a configured
 * rule page or a transfer screen, and rapid repeat clicks are ignored.
 */
package anyone;

import activity.LoadingHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import conference.medication.enterprise.electionclimb.Wallet;

import great.SimpleObserver;

import hyh.ph.bn.R;

import org.json.JSONObject;

public class TransferFragment extends court.BaseFragment implements View.OnClickListener {
    public afternoon.WalletPresenter presenter;

    public TextView tvAssetTitle;
    public TextView tvAssetValue;
    public TextView interestValue1;
    public TextView interestValue2;
    public TextView interBtn;
    public TextView interestValue3;
    public TextView tvDiv1;
    public View interLayout;
    public TextView tvGoTransfer;

    /**
     * Stays null until a response contains the matching object; secondContract is filled the same
     * way but is not read by this class.
     */
    public for_.DataMap contract = null;
    public for_.DataMap secondContract = null;

    /**
     * The defaults keep the interest layout hidden until a response sets contractState to 1.
     */
    public double interest1 = 0;
    public double interest2 = 0;
    public int contractState = 0;

    /**
     * An empty valueOne makes updateView show fallback text instead of the asset value.
     */
    public String valueOne = "";
    public String valueTwo = "";

    /**
     * The wallet type is stored in the arguments bundle, which survives fragment re-creation,
     * rather than being passed to a constructor.
     */
    public static TransferFragment newInstance(Wallet.WalletType walletType) {
        TransferFragment purchaseVpFragment = new TransferFragment();
        Bundle args = new Bundle();
        args.putSerializable(resemble.StringCodec.decode("",""), walletType);
        purchaseVpFragment.setArguments(args);
        return purchaseVpFragment;
    }

    /**
     * Reloads the info whenever the refresh event is posted.
     */
    @Override
    public void loadData() {
        // The subscription is registered through addDisposable, and loadInfo runs on the UI
        // scheduler. No loading indicator is shown for these reloads, unlike start.
        addDisposable(idea.MessageBus.getDefault()
                .observe(resemble.StringCodec.decode("",""), Boolean.class)
                .observeOn(shake.UiScheduler.get())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean event) throws Exception {
                        loadInfo();
                    }
                }));
    }

    /**
     * Shows valueOne only when it is non-empty and isZH is true; otherwise a fixed decoded string
     * is shown instead.
     */
    public final void updateView(Boolean isZH) {
        if(TextUtils.isEmpty(valueOne)){
            tvAssetValue.setText(resemble.StringCodec.decode("",""));
        }else {
            tvAssetValue.setText(isZH == true ? valueOne : resemble.StringCodec.decode("",""));
        }

        // The formatted rate line is filled only when a contract object was parsed. The raw
        // interest doubles are shown through string concatenation, so 2.5 appears as "2.5" and 3
        // as "3.0".
        if (contractState == 1) {
            if (contract != null) {
                interestValue3.setText(String.format(art.ResUtil.getString(R.string.transfer_interest_rate), contract.getString(resemble.StringCodec.decode("","")) ));
                shoe.Logger.log(contract.getString(resemble.StringCodec.decode("","")));
                shoe.Logger.log(valueOne);

            }
            interestValue1.setText("" + interest1);
            interestValue2.setText("" + interest2);
            interLayout.setVisibility(View.VISIBLE);
            tvDiv1.setVisibility(View.VISIBLE);
        } else {
            interLayout.setVisibility(View.GONE);
            tvDiv1.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_wa;
    }

    @Override
    public void initView() {
        tvAssetTitle = rootView.findViewById(R.id.tv_asset_title);
        tvAssetValue = (TextView) rootView.findViewById(R.id.tv_asset_value);
        interestValue1 = (TextView) rootView.findViewById(R.id.tv_interest_value1);
        interestValue2 = (TextView) rootView.findViewById(R.id.tv_interest_value2);
        interestValue3 = (TextView) rootView.findViewById(R.id.tv_interest_value3);
        tvDiv1 = (TextView) rootView.findViewById(R.id.tv_div1);
        interBtn = (TextView) rootView.findViewById(R.id.inter_btn);
        interLayout = rootView.findViewById(R.id.inter_layout1);
        tvGoTransfer = (TextView) rootView.findViewById(R.id.tv_go_transfer);
        tvGoTransfer.setOnClickListener(this);

        // optString returns an empty string for a missing key, so the rule button is hidden both
        // when the entry is absent and when it is blank.
        if (TextUtils.isEmpty(anger.ConfigManager.getInstance().config.optString(resemble.StringCodec.decode("","")))) {
            interBtn.setVisibility(View.GONE);
        } else {
            interBtn.setOnClickListener(this);
            interBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new afternoon.WalletPresenter(activity);
        // The type is set before start because start issues the first request straight away.
        presenter.setType(21);
        start();
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that isFastClick reports as too close to the previous one, so the same
        // screen is not opened twice.
        if (sudden.ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.inter_btn) {
            // The item carries a fixed string, the configured rule value and a true flag, and is
            // handed to openWeb.
            for_.DataMap item = new for_.DataMap();
            String rule = anger.ConfigManager.getInstance().config.optString(resemble.StringCodec.decode("",""));
            item.putString(resemble.StringCodec.decode("",""), resemble.StringCodec.decode("",""));
            item.putString(resemble.StringCodec.decode("",""), rule);
            item.putBoolean(resemble.StringCodec.decode("",""), true);
            anger.Navigator.openWeb(activity, item);
        } else if (id == R.id.tv_go_transfer) {
            anger.JetSelf.openGladPlot(activity, Wallet.WalletType.UT);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }


    /**
     * A null result skips everything, including updateView, so the screen keeps its previous
     * values. Missing interest keys give NaN from optDouble, which is then shown as "NaN".
     */
    public final void parseResult(Object result) {
        JSONObject data = (JSONObject) result;
        if (data != null) {
            interest1 = data.optDouble(resemble.StringCodec.decode("",""));
            interest2 = data.optDouble(resemble.StringCodec.decode("",""));

            // contractState changes only when the contract object is present; otherwise it keeps
            // its earlier value, so a hidden or visible interest layout persists.
            if (!data.isNull(resemble.StringCodec.decode("",""))) {
                contract = new for_.DataMap();
                recording.JsonBinder.bind(contract, data.optJSONObject(resemble.StringCodec.decode("","")));
                contractState = contract.getInt(resemble.StringCodec.decode("",""));
            }
            if (!data.isNull(resemble.StringCodec.decode("",""))) {
                secondContract = new for_.DataMap();
                recording.JsonBinder.bind(secondContract, data.optJSONObject(resemble.StringCodec.decode("","")));
            }
            // Each nested value is turned into text with String.valueOf. For example, 1200.5
            // becomes "1200.5", and 10000000 becomes "1.0E7". A null entry falls back to a decoded
            // string.
            if (!data.isNull(resemble.StringCodec.decode("",""))) {
                JSONObject jsonObject = data.optJSONObject(resemble.StringCodec.decode("",""));
                if (!jsonObject.isNull(resemble.StringCodec.decode("",""))) {
                    valueOne = String.valueOf(jsonObject.optDouble(resemble.StringCodec.decode("","")));
                } else {
                    valueOne = resemble.StringCodec.decode("","");
                }
                if (!jsonObject.isNull(resemble.StringCodec.decode("",""))) {
                    valueTwo = String.valueOf(jsonObject.optDouble(resemble.StringCodec.decode("","")));
                } else {
                    valueTwo = resemble.StringCodec.decode("","");
                }
            }
            // The stored flag defaults to true when it has never been saved, so valueOne is shown
            // in that case.
            updateView(anger.AppGlobals.getInstance().getBoolean(resemble.StringCodec.decode("",""), true));
        }
    }

    @SuppressLint({"HandlerLeak", "DefaultLocale"})
    public final void start() {
        // The indicator is shown here, and both callbacks in loadInfo hide it, so each start path
        // ends with it hidden.
        LoadingHelper.show(activity);
        loadInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadInfo() {
        presenter.requestInfo(activity, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingHelper.hide();
                parseResult(result);
            }

            @Override
            public void onError(String code, String error) {
                LoadingHelper.hide();
                // On error the fields keep their previous values, and only the message is shown.
                showToast(error);
            }
        });
    }

}
