/*
 * Shows an error message passed in the starting Intent and reports that message, with a session id
 * from the same Intent, through DepositApi.submitFeedback, ignoring both success and failure. The
 * back icon closes the screen and the other button opens customer service. contentText must
 * already be bound by initViews when initData runs, since initData writes into it.
 */
package target.reservation.rid.campaign;

import afternoon.DepositApi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anger.RequestCallback;

import conference.medication.enterprise.electionclimb.WalletConfig;

import conflict.BaseActivity;

import hyh.ph.bn.R;

import resemble.StringDecoder;

import struggle.CustomerService;

public class DepositErrorActivity extends BaseActivity {
    public String tag = DepositErrorActivity.class.getSimpleName();
    public ImageView backButton;
    public TextView kf5Button;
    
    public TextView contentText;
    public String content = "";
    public String sessionId = "";
    //网络请求服务
    public DepositApi session;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_egpay_error;
    }

    @Override
    public void initData() {
        // getStringExtra returns null for an absent extra, and that null is then shown and sent
        // unchanged.
        content = getIntent().getStringExtra(StringDecoder.decode("", ""));
        sessionId = getIntent().getStringExtra(StringDecoder.decode("", ""));
        contentText.setText(content);
        //发起网络请求
        session = new DepositApi(this);
        // Both callback methods are empty, so the feedback result never changes what the screen
        // shows.
        session.submitFeedback(WalletConfig.WalletType.NORMAL, sessionId, "", 1, content, new RequestCallback() {
            @Override
            public void onSuccess(Object response) { }
            @Override
            public void onFailure(String errorCode, String errorMessage) { }
        });
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
        // Clicks from both buttons arrive here through onClick, and any other view id is ignored.
        int vId = v.getId();
        if (vId == R.id.iv_back) {
                finish();           
            
        } else if (vId == R.id.tv_kf5) {
            new CustomerService().open(context);
        }
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        kf5Button = (TextView) findViewById(R.id.tv_kf5);
        contentText = (TextView) findViewById(R.id.tv_content);
        backButton.setOnClickListener(this);
        kf5Button.setOnClickListener(this);
    }
}
