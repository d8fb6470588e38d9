/*
 * Screen where the user types a question and submits it through ApiPresenter. initView reads a
 * source id and tag from the launching intent and wires the views. initData attaches an input
 * watcher whose messages update the button and counter, then creates the presenter that submit
 * uses. A click goes through commitIfReady, which drops rapid repeat taps and taps made while a
 * request is in flight. On success the screen can switch a tab in the main activity, sets result
 * 316 and finishes.
 */
package paint.lip.wise;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import anger.AppConfig;
import anger.RequestCallback;

import art.ResUtils;

import bill.wealth.dry.stupid.InputEditText;

import childbirth.digs.AppConstants;

import conflict.BaseActivity;

import afternoon.ApiPresenter;

import minister.ActivityRegistry;

import resemble.StringCodec;

import sudden.ClickUtils;

import tourist.InputWatcher;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

public class CommunityQuestionActivity extends BaseActivity {
    public InputEditText inputText;
    public TextView commitButton, numText;
    public ApiPresenter presenter;
    /**
     * Stays 0 when the launching intent has no such extra.
     */
    public int sourceId = 0;
    public String sourceTag = "";

    /**
     * Set by showLoading and cleared by hideLoading; while it is true, commitIfReady ignores
     * clicks.
     */
    public boolean isLoading = false;
    public View commitProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_question;
    }

    @Override
    public void initView() {
        sourceId = getIntent().getIntExtra(StringCodec.decode("", ""), 0);
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        sourceTag = getIntent().getStringExtra(StringCodec.decode("", ""));
        inputText = findViewById(R.id.input_text);
        numText = findViewById(R.id.num_text);

        commitButton = findViewById(R.id.commit_in_button);
        commitProgress = findViewById(R.id.commit_in_progress);
        // The activity is the listener, and onClick sends every click to commitIfReady.
        commitButton.setOnClickListener(this);

        titleBar.setAppTitle(R.string.community_question_title);
        // The hint is read from the shared app configuration JSON, not from a string resource.
        inputText.setHint(AppConfig.getInstance().getConfigJson().optString(StringCodec.decode("", "")));
        // Starting from empty text means the first refreshState shows the disabled button and the
        // empty counter.
        inputText.setText("");

    }

    @Override
    public void onClick(View view) {
        commitIfReady();
    }

    @Override
    public void initData() {
        InputWatcher.watch(inputText, R.id.input_text_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 100302 refreshes the button and counter; 100303 and 100304 set and clear the
                // field's selected state.
                switch (msg.what) {
                    case 100302:
                        refreshState();
                        break;
                    case 100303:
                        inputText.setSelected(true);
                        break;
                    case 100304:
                        inputText.setSelected(false);
                        break;
                }
            }
        });
        // Runs once up front so the button and counter match the current text before any watcher
        // message arrives.
        refreshState();
        presenter = new ApiPresenter(this);
    }

    /**
     * 判断是否允许提交
     */
    public final void commitIfReady() {
        if (!ClickUtils.isFastClick() && !isLoading)
            submit();
    }

    public final void submit() {
        showLoading();
        String content = inputText.getText().toString();
        presenter.submitQuestion(context, sourceId, sourceTag, content, new RequestCallback() {
            @Override
            public void onFailure(String code, String msg) {
                // An empty message skips the toast, but hideLoading still runs so the button can
                // be used again.
                if (!"".equals(msg))
                    showToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                showToast(ResUtils.getString(R.string.community_question_suc));
                // The main activity is looked up in the registry by its simple class name plus
                // AppConstants.mainNum. If it is not registered, the tab switch is skipped and the
                // screen still closes.
                MainActivity activity = (MainActivity) ActivityRegistry.find(MainActivity.class.getSimpleName() + AppConstants.mainNum);
                if (activity != null) {
                    activity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                }
                // Result 316 is set only on this success path, so the caller can tell a posted
                // question from a plain back press.
                setResult(316);
                finish();
            }
        });

    }

    @Override
    public void showLoading() {
        commitProgress.setVisibility(View.VISIBLE);
        // The button label is cleared while the progress view shows in its place.
        commitButton.setText("");
        isLoading = true;
    }

    @Override
    public void hideLoading() {
        commitProgress.setVisibility(View.INVISIBLE);
        commitButton.setText(ResUtils.getString(R.string.btn_submit));
        isLoading = false;
    }

    /**
     * Non-empty text makes the button clickable, gives it the active background and shows the
     * length plus a decoded suffix; for example "hello" shows 5 followed by that suffix. Empty
     * text makes the button unclickable and shows a fixed decoded text.
     */
    public final void refreshState() {
        String input = inputText.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
            int len = input.length();
            numText.setText(len + StringCodec.decode("", ""));
        } else {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
            numText.setText(StringCodec.decode("", ""));
        }
    }
}
