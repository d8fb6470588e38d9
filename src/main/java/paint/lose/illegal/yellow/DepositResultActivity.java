/*
 * Shows the result of a deposit order passed in by the launching intent, then refreshes it from
 * the server. initView binds the views and listeners; initData fills in account, amount, time and
 * order id from the intent, then calls loadStatus. loadStatus queries the status by order number,
 * pay type and amount. The response replaces the amount and time and picks a title and icon for
 * processing, success or any other status. Back and confirm both finish with result 213, and the
 * service button opens customer service.
 */
package paint.lose.illegal.yellow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anger.RequestCallback;

import application.TimeFormatter;

import art.ResUtils;

import conflict.BaseActivity;

import afternoon.ApiPresenter;

import resemble.StringCodec;

import struggle.CustomerService;

import helicopter.maybe.senior.flow.DepositOrder;

import hyh.ph.bn.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class DepositResultActivity extends BaseActivity {

    /**
     * Order supplied by the caller; loadStatus reads its order number, pay type and amount.
     */
    public DepositOrder.Data item;
    public TextView accountText, timeText, orderIdText, confirmButton, titleText, priceText, resultHintText;
    public ApiPresenter presenter;
    public String tag = DepositResultActivity.class.getSimpleName();
    public ImageView backButton, kf5Button;

    @Override
    public void initData() {
        presenter = new ApiPresenter(this);
        // Any exception here, such as a missing order extra, is caught with no action. loadStatus
        // is then not reached, and the screen keeps whatever was filled in so far.
        try {
            item = (DepositOrder.Data) getIntent().getParcelableExtra(StringCodec.decode("", ""));
            // Concatenating with "" turns the extra into a String; an absent extra shows as the
            // text null.
            accountText.setText("" + getIntent().getStringExtra(StringCodec.decode("", "")));
            // The amount from the intent is followed by a suffix taken from a string resource.
            priceText.setText(getIntent().getStringExtra(StringCodec.decode("", "")) + ResUtils.getString(R.string.app_tmp_title3));
            // The order time is formatted by TimeFormatter, and one substring is replaced before
            // it is shown.
            timeText.setText("" + TimeFormatter.format(item.getTime()).replace(StringCodec.decode("", ""), StringCodec.decode("", "")));
            orderIdText.setText(item.getOrderId());
            loadStatus();
        } catch (Exception e) {
        }
    }


    /**
     * Back and confirm act the same way, both setting result 213 and closing, so the caller cannot
     * tell them apart. A click on the account text matches no branch and is ignored.
     */
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_back) {
            setResult(213);
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            setResult(213);
            finish();
        } else if (v.getId() == R.id.iv_kf5) {
            new CustomerService().open(context);
        }
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        kf5Button = (ImageView) findViewById(R.id.iv_kf5);
        titleText = ((TextView) findViewById(R.id.tv_deposit_title));
        orderIdText = ((TextView) findViewById(R.id.tv_order_id));
        accountText = ((TextView) findViewById(R.id.tv_account));
        priceText = ((TextView) findViewById(R.id.tv_deposit_price));
        timeText = (TextView) findViewById(R.id.tv_deposit_time);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        resultHintText = (TextView) findViewById(R.id.tv_deposit_result_hint);
        backButton.setOnClickListener(this);
        kf5Button.setOnClickListener(this);
        accountText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_result;
    }

    /**
     * The declared UnsupportedEncodingException is absorbed by the catch in initData.
     */
    public final void loadStatus() throws UnsupportedEncodingException {
        presenter.queryDepositStatus(item.getOrderNo(), item.getPayType(), item.getAmount(), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The response text is parsed as JSON and one nested object is taken out;
                    // status, amount and time are all read from it.
                    JSONObject data = new JSONObject(result.toString()).getJSONObject(StringCodec.decode("", ""));
                    String status = data.getString(StringCodec.decode("", ""));
                    // The shown amount is rebuilt by joining two strings from a nested object,
                    // which replaces the value taken from the intent.
                    priceText.setText(data.getJSONObject(StringCodec.decode("", "")).getString(StringCodec.decode("", "")) + data.getJSONObject(StringCodec.decode("", "")).getString(StringCodec.decode("", "")));
                    timeText.setText("" + TimeFormatter.format(data.getJSONObject(StringCodec.decode("", "")).getString(StringCodec.decode("", ""))).replace(StringCodec.decode("", ""), StringCodec.decode("", "")));
                    // Status is compared with localized string resources, so a match needs the
                    // server to return the same text. Any other status falls through to the failed
                    // branch.
                    if (status.equals(ResUtils.getString(R.string.deposit_result_process))) {

                        // Only the processing state shows the extra hint; the other two branches
                        // hide it.
                        resultHintText.setVisibility(View.VISIBLE);
                        titleText.setText(ResUtils.getString(R.string.order_processing));
                        titleText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.theme_dialog_comfirm, 0, 0);
                    } else if (status.equals(ResUtils.getString(R.string.deposit_result_success))) {
                        resultHintText.setVisibility(View.GONE);
                        titleText.setText(ResUtils.getString(R.string.order_success));
                        titleText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.theme_dialog_success, 0, 0);
                    } else {
                        resultHintText.setVisibility(View.GONE);
                        titleText.setText(ResUtils.getString(R.string.order_failed));
                        titleText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.theme_dialog_fail, 0, 0);
                    }
                } catch (Exception e) {
                    // A missing key or malformed body stops the update partway, and any fields
                    // already set stay as changed.
                    e.printStackTrace();
                }
            }

            // A failed query changes nothing, so the values from the intent stay on screen.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks from every registered view go to onViewClick.
        onViewClick(view);
    }
}
