/*
 * Runs the withdrawal-method choice screen. Both method rows start hidden behind a loading
 * animation while loadData asks the presenter for the available withdrawal types. On success,
 * onResult hides the loading and error views, then either reveals both rows or, when the list is
 * empty, opens the first method's page directly and closes itself. On failure, showNetError shows
 * the error layout, and tapping that layout retries the same load. Each row tap records an event
 * through the presenter before opening its page.
 */
package law.traditional.target.phase;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anger.TextResources;
import anger.ResultCallback;

import conference.medication.enterprise.electionclimb.WalletConfig;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorLayout;

import org.json.JSONArray;

import paint.negative.evaluation.testify.LoadingAnimView;

//提现方式选择页
public class WithdrawIndexActivity extends conflict.BaseActivity {

    /**
     * Assigned only in initData. The row click handlers check it for null before recording an
     * event; loadData does not check it.
     */
    public afternoon.WithdrawPresenter presenter;

    public NetErrorLayout netErrorLayout;
    public LoadingAnimView animView;
    public View typeLayout1, typeLayout2;
    public ImageView imageView1, imageView2;
    public TextView titleView3;
    public String value = resemble.StringDecoder.decode("", "");
    @Override
    public int getLayoutId() {
        return R.layout.activity_depo_draw_index;
    }

    @Override
    public void initView() {
        titleBar.setAppTitle(R.string.me_top_withdraw);
        animView = findViewById(R.id.anim_view);
        typeLayout1 = findViewById(R.id.type_layout1);
        typeLayout2 = findViewById(R.id.type_layout2);
        imageView1 = findViewById(R.id.image_view1);
        imageView2 = findViewById(R.id.image_view2);

        titleView3 = findViewById(R.id.title_view3);
        //设置下划线
        titleView3.setPaintFlags(titleView3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        imageView1.setImageBitmap(three.ImageUtils.getBitmap(this, recent.ImageKeys.withdrawTypeFirstIcon));
        imageView2.setImageBitmap(three.ImageUtils.getBitmap(this, recent.ImageKeys.withdrawTypeSecondIcon));
        //跳转申请提现页面
        typeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records event 18 and then opens the same page that onResult opens when no
                // withdrawal types come back.
                if(presenter != null)
                    presenter.recordEvent(18);
                anger.JetSelf.openLowerSettle(WithdrawIndexActivity.this, "");
            }
        });
        typeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(presenter != null)
                    presenter.recordEvent(17);
                anger.JetSelf.openInquiryCharacter(WithdrawIndexActivity.this, "");
            }
        });

        netErrorLayout = findViewById(R.id.net_error_layout);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        //点击跳转UT页面
        titleView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anger.JetSelf.openGladPlot(WithdrawIndexActivity.this, WalletConfig.WalletType.UT);
            }
        });
        // Both rows stay hidden until onResult sees a non-empty array. The animation is hidden
        // again by onResult or by showNetError.
        typeLayout1.setVisibility(View.GONE);
        typeLayout2.setVisibility(View.GONE);
        animView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        presenter = new afternoon.WithdrawPresenter(this);
        //加载提现入口页数据
        loadData();
    }

    //加载数据
    public final void loadData() {
        // Reached from initData and retry. It dereferences presenter directly, so initData must
        // create the presenter before the first call.
        presenter.loadWithdrawTypes(context, new ResultCallback() {
            @Override
            public void onSuccess(final Object data) {
                onResult(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                WithdrawIndexActivity.this.onError(msg);
            }
        });
    }

    private void onError(String msg) {
        //显示服务错误
        showNetError(msg);
    }

    /**
     * A null result does nothing, so the loading animation stays visible. Any non-null result is
     * cast to JSONArray, and a different type would throw ClassCastException. For example, an
     * array of length 2 shows both rows, while a length of 0 opens the first method's page and
     * finishes this screen.
     */
    public final void onResult(Object data) {

        //判断提现方式返回结果
        if (data != null) {
            JSONArray array = (JSONArray) data;

            if (netErrorLayout != null)
                netErrorLayout.setVisibility(View.GONE);

            if (animView != null)
                animView.setVisibility(View.GONE);
            //展示可选择的提现方式
            if (array.length() > 0) {
                typeLayout1.setVisibility(View.VISIBLE);
                typeLayout2.setVisibility(View.VISIBLE);
            } else {
                // Finishing right after the jump keeps this empty chooser out of the back stack.
                anger.JetSelf.openLowerSettle(this, "");
                finish();
            }
        }
    }

    private void retry() {
        loadData();
    }

    //展示网络错误
    public final void showNetError(String errMsg) {
        if (animView != null)
            animView.setVisibility(View.GONE);

        // The layout always shows the shared network-error text, not errMsg. The server message is
        // shown separately below.
        if (netErrorLayout != null) {
            netErrorLayout.setTextValue2(TextResources.getInstance().netErrorText);
            netErrorLayout.setVisibility(View.VISIBLE);
        }

        // Only the empty string is skipped. A null message passes this check and is handed to
        // showMessage.
        if (!"".equals(errMsg)) {
            showMessage(errMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 214 and 213 both close this screen. Any other result leaves it open.
        if (resultCode == 214) {
            finish();
        } else if (resultCode == 213) {
            finish();
        }
    }
}
