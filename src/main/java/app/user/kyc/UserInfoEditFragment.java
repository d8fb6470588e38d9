/*
 * Runs a form with three inputs (code, name, email) and, once it is accepted, swaps the form for a
 * result view inflated from a ViewStub. initViews looks up the views and builds the email
 * suggestion adapter, and initListeners binds each input through EditTextHelper with a Handler.
 * The Handler's messages for focus gained, focus lost and text change drive the field highlight,
 * the submit button's enabled state, validation of the other fields and the suggestion list.
 * Submitting runs onSubmitClick's validators, then submit, which checks the network and the repeat
 * interval, shows progress and calls userApi.submitUserInfo. The success handler parses the reply
 * with Gson, branches on its status and then refreshes the user state. initViews must run before
 * initListeners, because the listeners dereference the views it sets.
 */
package app.user.kyc;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseFragment;

import com.google.gson.Gson;

import bill.wealth.dry.stupid.FilterEditText;

import hyh.ph.bn.R;

import module.model.response.ApiResponse;
import paint.negative.painter.MessageActivity;

import struggle.CustomerService;

import three.percentage.lower.adult.FullHeightListView;

/**
 * 用户信息
 */
public class UserInfoEditFragment extends BaseFragment {

    public TextView submitButton;
    public ProgressBar progressBar;

    public FilterEditText codeInput;
    public FilterEditText nameInput;
    public FilterEditText emailInput;

    public View codeLayout;
    public View nameLayout;
    public View emailLayout;

    /**
     * Set only when showResultLayout inflates the stub; null before that.
     */
    public View resultLayout;

    //填写邮箱联想
    public FullHeightListView suggestionList;
    /**
     * Carries the filter state. prefix is what a picked entry is appended to, and checked is set
     * after a pick so the next updateSuggestions hides the list instead of refiltering.
     */
    public our.EmailAdapter<String> suggestionAdapter;
    public MessageActivity scrollContainer;//内容滚动

    public core.UserInfoCallback callback;
    public String pending = "";

    public void setCallback(core.UserInfoCallback callback) {
        this.callback = callback;
    }
    @Override
    public void initData() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kyc_userinfo_edit;
    }

    @Override
    public void loadData() {


    }

    /**
     * Posted 200 ms after updateSuggestions shows the list. It scrolls the container to an
     * absolute y of 500 pixels, not to a measured bottom.
     */
    public Runnable scrollToBottom = new Runnable() {
        @Override
        public void run() {
            // Guards a run while scrollContainer is still unset.
            if (scrollContainer != null){
                scrollContainer.scrollTo(0, 500);
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure, so at most one toast appears: ID number
     * first, then email (an empty email passes), then the adult check.
     */
    private void onSubmitClick(View view) {

        if (!validateCode()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }

        //验证
        String validcodeText = codeInput.getText().toString().trim();
        // isAdult is applied to the same trimmed code text that validateCode has just accepted.
        if (!check.Validator.isAdult(validcodeText)) {
            showToast(art.ResUtils.getString(R.string.adult));
            return;
        }

        submit();
    }

    /**
     * Only position 0 shows the result layout; any other position does nothing.
     */
    public void onTabSelected(int reselectedTabPosition) {
        if (reselectedTabPosition == 0) {
            showResultLayout();
        }
    }


    /**
     * The host activity is cast to conflict.BaseActivity, so a host of any other type makes this
     * throw. The adapter created here is what updateSuggestions and hideSuggestions rely on
     * afterwards.
     */
    public final void setupSuggestions() {
        ((conflict.BaseActivity) hostActivity).setAutoHideKeyboard(false);
        suggestionAdapter = new our.EmailAdapter<String>(getActivity(), R.layout.list_item_email_item);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (suggestionAdapter != null) {
                    suggestionAdapter.checked = true;
                    // checked is set before the text is replaced, so the next updateSuggestions
                    // call takes its else branch: it hides the list and clears checked, and only
                    // further typing refilters.
                    emailInput.setText(suggestionAdapter.prefix + suggestionAdapter.getItem(position));
                    emailInput.setSelection(emailInput.getText().toString().trim().length());
                }
            }
        });
        suggestionList.setListViewHeightBasedOnChildren();
    }

    //显示进度条
    public void showProgress() {
        // Paired with hideProgress, which both onSuccess and onFailure call first.
        progressBar.setVisibility(View.VISIBLE);//背景控件显示为进度条
        submitButton.setText("");//背景控件显示内容为空
    }

    /**
     * Fetches every view the listeners and suggestion methods later dereference, so it must
     * precede initListeners.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initViews() {
        submitButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        codeInput = rootView.findViewById(R.id.codeEditText);
        nameInput = (FilterEditText) rootView.findViewById(R.id.login_name);
        emailInput = (FilterEditText) rootView.findViewById(R.id.login_email);

        codeLayout = rootView.findViewById(R.id.code_layout);
        nameLayout = rootView.findViewById(R.id.login_name_layout);//名字栏
        emailLayout = rootView.findViewById(R.id.login_email_layout);//邮箱栏
        suggestionList = (FullHeightListView) rootView.findViewById(R.id.list_view);
        scrollContainer = (MessageActivity) rootView.findViewById(R.id.userinfo_layout);
        // The list starts hidden; only updateSuggestions shows it, when the filter returns at
        // least one match.
        suggestionList.setVisibility(View.GONE);

        // A TransformationMethod changes only what is displayed, so getText, which the validators
        // and submit read, still returns the raw code.
        codeInput.setTransformationMethod(new transform.CodeTransformation());
        emailInput.setTextFilter();
        codeInput.setTextFilter();
        submitButton.setOnClickListener((view) -> {
            onSubmitClick(view);
        });

        // A tap on either background area closes the suggestion list and clears the picked flag.
        rootView.findViewById(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSuggestions();
            }
        });

        rootView.findViewById(R.id.click_layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSuggestions();
            }
        });
        setupSuggestions();

        // Initial label; showProgress blanks it and hideProgress restores this same string.
        submitButton.setText(art.ResUtils.getString(R.string.btn_submit));


    }

    /**
     * Reached from a successful submit or onTabSelected(0). The back link finishes the host, the
     * other link opens customer service, and the scrolling form and second tap area are hidden
     * behind the result.
     */
    public final void showResultLayout() {
        resultLayout = ((ViewStub) rootView.findViewById(R.id.user_info_result_layout)).inflate();
        TextView backButton = (TextView) resultLayout.findViewById(R.id.back_button);
        TextView customClick = (TextView) resultLayout.findViewById(R.id.custom_click);
        //设置下划线
        customClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostActivity != null){
                    hostActivity.finish();
                }
            }
        });
        customClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerService().open(getActivity());
            }
        });
        scrollContainer.setVisibility(View.GONE);
        rootView.findViewById(R.id.click_layout2).setVisibility(View.GONE);
    }

    /**
     * Also called when the email field gains focus, so moving to email while the code field holds
     * an invalid value shows this toast.
     */
    public final boolean validateCode() {
        String name = codeInput.getText().toString().trim();
        if (!check.Validator.isIdNumber(name)) {
            showToast(art.ResUtils.getString(R.string.id_veri));
            return false;
        }

        return true;
    }
    @Override
    public void initListeners() {
        // Text changes in the code field re-run updateSubmitState, because the button's enabled
        // state depends on both code and name.
        tourist.EditTextHelper.bind(codeInput, R.id.code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100303://获取焦点
                        codeLayout.setSelected(true);
                        break;
                    case 100304://失去焦点
                        codeLayout.setSelected(false);
                        break;
                    case 100302://监听事件
                        updateSubmitState();
                        break;
                }
            }

        });

        //名称输入栏设置监听
        tourist.EditTextHelper.bind(nameInput, R.id.login_name_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100303://获取焦点
                        nameLayout.setSelected(true);
                        // Focusing the name field validates email, so moving there from a
                        // non-empty invalid email shows the email toast.
                        validateEmail();
                        break;
                    case 100304://失去焦点
                        nameLayout.setSelected(false);
                        break;
                    case 100302://监听事件
                        updateSubmitState();
                        break;
                }
            }
        });



        //邮箱输入栏设置监听

        tourist.EditTextHelper.bind(emailInput, R.id.login_email_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100303://获取焦点
                        emailLayout.setSelected(true);
                        // Focus refilters suggestions for the existing text, then validates the
                        // code field.
                        updateSuggestions();
                        validateCode();
                        break;
                    case 100304://失去焦点
                        emailLayout.setSelected(false);
                        // Losing focus hides the list and clears checked through hideSuggestions.
                        hideSuggestions();
                        break;
                    case 100302://监听用户输入
                        updateSubmitState();
                        updateSuggestions();
                        break;
                }
            }
        });

        // Sets the button state once from the initial field contents, before any text event
        // arrives.
        updateSubmitState();
    }

    /**
     * 根据已输入的邮箱前缀和域名刷新联想列表，有结果时弹出列表
     */
    public final void updateSuggestions() {
        // The text is trimmed before the checks and the split below.
        String email = emailInput.getText().toString().trim();
        // Filters only for non-empty text when no suggestion was just picked; otherwise
        // hideSuggestions runs and clears checked, so a pick suppresses exactly one update.
        if (!TextUtils.isEmpty(email) && !suggestionAdapter.checked) {

            String host = "";
            // Splits at the first separator: for input P<sep>H, the prefix passed on is P and the
            // host is H; without a separator the host stays empty and the whole text is the
            // prefix.
            if (email.contains(text.StringCodec.decode("", ""))) {
                host = email.substring(email.indexOf(text.StringCodec.decode("", "")) + 1);
                email = email.substring(0, email.indexOf(text.StringCodec.decode("", "")));
            }
            if (suggestionList != null && suggestionAdapter != null) {
                // applyFilter's count decides visibility; zero hides the list but, unlike
                // hideSuggestions, leaves checked as it is.
                int count = suggestionAdapter.applyFilter(email, host);
                if (count > 0) {
                    suggestionList.setVisibility(View.VISIBLE);
                    emailInput.postDelayed(scrollToBottom, 200);
                } else {
                    suggestionList.setVisibility(View.GONE);
                }
            }
        } else {
            hideSuggestions();
        }
    }

    //验证邮箱
    public final boolean validateEmail() {
        String email = emailInput.getText().toString().trim();
        // An empty email passes; only a non-empty value goes through isEmail.
        if (email.length() > 0) {
            if (!check.Validator.isEmail(email)) {
                showToast(art.ResUtils.getString(R.string.email_veri));
                return false;
            }
        }
        return true;
    }

    //隐藏进度条
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        submitButton.setText(art.ResUtils.getString(R.string.btn_submit));//背景控件显示内容为提交
    }

    public final void hideSuggestions() {
        // Does nothing before initViews and setupSuggestions have set the list and adapter.
        if (suggestionList != null && suggestionAdapter != null) {
            suggestionList.setVisibility(View.GONE);
            suggestionAdapter.checked = false;
        }
    }

    public final void updateSubmitState() {
        String name = nameInput.getText().toString();
        String code = codeInput.getText().toString();
        // Enabled only when name and code are both non-empty; the check is untrimmed, so
        // whitespace alone counts, and email is not considered.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
            submitButton.setClickable(true);//背景控件按钮置为点击有效状态
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    public final void submit() {
        // All three values are trimmed before sending.
        String realname = nameInput.getText().toString().trim();
        String verifycode = codeInput.getText().toString().trim();
        String emailStr = emailInput.getText().toString().trim();
        // Both early exits return before showProgress, so no hideProgress is needed on these
        // paths.
        if (!whether.NetworkUtil.isConnected()){
            showToast(art.ResUtils.getString(R.string.no_network_error2));
            return;
        }
        //防止重复提交
        if (assign.TimeUtil.checkInterval()) {
            return;
        }

        showProgress();
        userApi.submitUserInfo(realname, verifycode, emailStr, new anger.RequestCallback() {

            @Override
            public void onSuccess(Object responseInfo) {
                // Progress is cleared before parsing, so the button label returns even if parsing
                // throws.
                hideProgress();
                try {
                    // The reply is re-parsed from its toString form. Any exception from parsing or
                    // the status lookup skips everything after it, including the refresh steps
                    // below.
                    ApiResponse apiResponse = new Gson().fromJson(responseInfo.toString(), ApiResponse.class);
                    boolean fail = apiResponse.getStatus().isFail();
                    if (!fail) {
                        showResultLayout();
                    } else {
                        // On a failing status, isVerifyFlow chooses between flagging
                        // redirectPending and opening a route for result with request code 208, or
                        // blanking a stored preference and finishing the activity.
                        if (anger.FeatureConfig.getInstance().isVerifyFlow()){
                            afternoon.ActivityHelper.redirectPending = true;
                            anger.Router.openForResult(getActivity(), text.StringCodec.decode("", ""), 208);
                        }else{
                            anger.PreferenceStore.getInstance().put(text.StringCodec.decode("", ""), "");
                            getActivity().finish();
                        }
                        // The UserManager refresh happens only on the failing branch.
                        anger.UserManager.getInstance().refresh();
                    }
                    // These steps run after either outcome: clear needRefresh, start a UserTask,
                    // then reset the static running flag before a new UserInfoLoader is built for
                    // the current account.
                    core.UserState.getInstance().needRefresh = false;
                    new task.UserTask(getActivity()).execute(true);
                    loader.UserInfoLoader.running = false;
                    new loader.UserInfoLoader(getActivity(), core.UserState.getInstance().account);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                hideProgress();
                // Failure shows the server's message as-is, after the progress indicator is
                // cleared.
                showToast( message);
            }
        });
    }
}
