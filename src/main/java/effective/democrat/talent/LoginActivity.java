/*
 * Runs the account-and-password login screen. A sign-in from the button or the keyboard's Done
 * action passes repeat-click, network, in-flight and phone-number checks in onSignInClicked, then
 * an optional account check request, then an optional device check in checkAccountAndLogin, and
 * finally doLogin, which hands the credentials to LoginHelper. LoginHelper reports back through
 * onLoginSuccess and onLoginFailed on this activity, which is registered as its callback. Progress
 * is shared through the LoginSettings singleton and the loginHelper.requesting flag, which blocks
 * a second sign-in while a request is pending. onStop, finish and onDestroy cancel the helper and
 * detach the callback, and onRestart attaches it again.
 */
package effective.democrat.talent;

import accuse.production.pretty.troop.DeviceSafetyView;

import activity.OnViewClickListener;
import activity.Tracker;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import anger.FeatureConfig;
import anger.LoginSettings;
import anger.Navigator;
import anger.OnNextListener;
import anger.Regions;
import anger.RequestCallback;

import afternoon.Setup;

import art.ResUtils;

import attract.LoginDialog;

import basketball.LoadingView;

import bill.wealth.dry.stupid.ClearEditText;

import childbirth.digs.SequenceCounter;

import com.google.gson.Gson;

import conflict.BaseActivity;

import detail.LoginRequest;

import doubt.LoginHelper;

import east.AppState;

import glance.Executor;

import hotel.Names;

import hyh.ph.bn.R;

import infection.Session;

import java.util.ArrayList;

import lady.Accounts;

import org.json.JSONObject;

import preparation.expense.coast.offer.LinkTextView;
import preparation.only.simply.minor.IconImageView;

import recent.Constants;

import resemble.Strings;

import shoe.Logger;

import struggle.CustomerService;

import sudden.Guard;

import three.BitmapLoader;

import tourist.InputHelper;

import train.Config;

import whether.Network;

/**
 * 账号密码登录页面
 */
public class LoginActivity extends BaseActivity implements LoadingView {

	/**
	 * 登录辅助类
	 */
	public LoginHelper loginHelper;

	/** 账号密码登录 */
	public TextView signInButton;
	public View signInProgress;
	public ClearEditText usernameEdit;
	public IconImageView dropDownButton;
	public ClearEditText passwordEdit;
	public CheckBox rememberCheck;
	public LinkTextView errorView;
	public IconImageView passwordEye;
	public View usernameLayout;
	public View passwordLayout;
	public View forgotPasswordView;
	public DeviceSafetyView deviceSafeView;
	public View loginTipsView;
	/**
	 * Tag passed to the Logger.d and Logger.i calls in this class.
	 */
	public String logTag = Strings.decode("", "");

	/**
	 * Set to the trimmed username in onSignInClicked and read later by the device check and
	 * doLogin; loadAccounts also overwrites it with the stored account.
	 */
	public String account = "";
	public String password = "";
	public ArrayList<String> accountList = null;
	/**
	 * Gets the value of SequenceCounter.curSeq at the moment a phone login starts, and the shared
	 * counter is then incremented.
	 */
	public int seqNo = 0;

	/**
	 * Set in doLogin so that onLoginSuccess can log the elapsed milliseconds since the login
	 * started.
	 */
	public long startTime = 0;

	/**
	 * Read from the launch intent in initViews and 0 when the extra is absent. It decides what the
	 * title's right button does and where onLoginSuccess navigates.
	 */
	public int loginMode = 0;
	/**
	 * The eye toggle sets this to true whenever it applies PasswordTransformationMethod, so true
	 * means the field is masked.
	 */
	public boolean passwordVisible = true;// 密码不可视
	/**
	 * Failures since the last onResume. The first two show a toast and the third or later opens
	 * the contact dialog instead.
	 */
	public int errorCount = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void initViews() {
		// Binds every view here, and each clickable one routes to onClick in this class.
		signInButton = (TextView) findViewById(R.id.sign_in_button);
		signInProgress = findViewById(R.id.sign_in_progress);
		usernameEdit = (ClearEditText) findViewById(R.id.loginnameEditText);
		dropDownButton = (IconImageView) findViewById(R.id.login_drop_down);
		passwordEdit = (ClearEditText) findViewById(R.id.password);
		rememberCheck = (CheckBox) findViewById(R.id.login_remember_password);
		errorView = (LinkTextView) findViewById(R.id.tv_login_error);
		passwordEye = (IconImageView) findViewById(R.id.lpassword_eye);
		usernameLayout = findViewById(R.id.username_layout);
		passwordLayout = findViewById(R.id.pass_layout);
		forgotPasswordView = findViewById(R.id.login_forgot_password);
		deviceSafeView = (DeviceSafetyView) findViewById(R.id.device_safe_view);
		loginTipsView = findViewById(R.id.login_tips);
		signInButton.setOnClickListener(this);
		errorView.setOnClickListener(this);
		forgotPasswordView.setOnClickListener(this);
		passwordEye.setOnClickListener(this);
		dropDownButton.setOnClickListener(this);
		// Defaults to mode 0 when the intent carries no such extra.
		loginMode = getIntent().getIntExtra(Strings.decode("", ""), 0);
		Setup.init();
		// Resets shared login flags so this page starts from a clean state. AppState stays 1 while
		// the page is live and goes back to 0 in finish and onDestroy.
		LoginSettings.getInstance().restoreSession = false;
		Config.active = false;
		AppState.getInstance().setState(1);
		LoginSettings.getInstance().loginPageDone = false;
		titleBar.titleText.setTextColor(getResources().getColor(R.color.color_nav_font_p));
		titleBar.setRightBitmap(BitmapLoader.load(ResUtils.getContext(), Constants.ADD_ACCOUNT_ICON), R.string.btn_add_account);
		titleBar.setBtnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(int viewId) {
				if (viewId == R.id.title_left_btn) {
					loginHelper.goBack(LoginActivity.this, loginMode);
				} else if (viewId == R.id.title_right_btn) {
					// Drops repeated taps so that the add-account page is not opened twice.
					if (Guard.isRepeatClick()) {
						return;
					}
					// In mode 7 the right button only closes this page.
					if (loginMode == 7) {
						finish();
					} else {
						anger.JetSelf.openPsychologyPant(LoginActivity.this, Strings.decode("", ""));
					}
				}
			}
		});
		titleBar.setDividerView(false);
		// 初始化登录流程辅助对象
		loginHelper = new LoginHelper(LoginActivity.this);
		loginHelper.setCallback(this);
		LoginSettings.getInstance().loginStep = 0;
		LoginSettings.getInstance().setLoginType(0);
		// ADJUST_PAN pans the window when the soft keyboard opens, so the layout is not resized.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Outside extended mode, the add-account button and the tips view are hidden.
		if (!FeatureConfig.getInstance().isExtendedMode()) {
			titleBar.rightView.setVisibility(View.GONE);
			loginTipsView.setVisibility(View.GONE);
		}
	}

	/**
	 * Enables the button only when both fields are non-empty. The check does not trim, so a field
	 * holding only spaces still counts as filled. It runs after text changes and after
	 * loadAccounts.
	 */
	public final void updateLoginButton() {
		String username = usernameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			signInButton.setClickable(true);
			signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
		} else {
			signInButton.setClickable(false);
			signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
		}
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void initListeners() {
		// 切换数据
		setLoginMode(LoginSettings.getInstance().getLoginType());
		// InputHelper sends username field events to this Handler as message codes. Code 100302
		// clears the password and re-checks the button, code 100303 selects the layout, and codes
		// 100301, 100304 and 100305 unselect it.
		InputHelper.bind(usernameEdit, R.id.username_content_clean, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 100301:
				case 100304:
				case 100305:
					resetState();
					usernameLayout.setSelected(false);
					break;
				case 100302: {
					String account = usernameEdit.getText().toString();
					fillAccount(account);
					// The password becomes empty whenever this code arrives, so updateLoginButton
					// runs right after it to disable the button.
					passwordEdit.setText("");
					updateLoginButton();
					break;
				}
				case 100303: {
					String account = usernameEdit.getText().toString();
					fillAccount(account);
					usernameLayout.setSelected(true);
					break;
				}
				default:
					break;
				}
			}
		});
		// The password field uses the same mechanism. Code 100302 re-checks the button, and codes
		// 100303 and 100304 select and unselect the layout.
		InputHelper.bind(passwordEdit, R.id.passwprd_content_clean, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 100302:
					updateLoginButton();
					break;
				case 100303:
					passwordLayout.setSelected(true);
					break;
				case 100304:
					passwordLayout.setSelected(false);
					break;
				default:
					break;
				}
			}
		});

		passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				// The IME Done action on the password field takes the same path as tapping the
				// sign-in button. Returning true consumes the action.
				if (id == EditorInfo.IME_ACTION_DONE) {
					Logger.e(Strings.decode("", ""));
					onSignInClicked();
					return true;
				}
				return false;
			}
		});

	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first, and then the view id picks the action.
		super.onClick(view);
		if (view.getId() == R.id.sign_in_button) {
			onSignInClicked();
		} else if (view.getId() == R.id.tv_login_error) {
			new CustomerService().open(this);
		} else if (view.getId() == R.id.login_forgot_password) {
			Navigator.openForgotPassword(LoginActivity.this, false);
		} else if (view.getId() == R.id.lpassword_eye) {

			// Toggles masking. Changing the transformation method resets the cursor position, so
			// each branch moves the cursor back to the end.
			if (passwordVisible == false) {
				passwordVisible = true;
				passwordEye.setImageResource(R.mipmap.a_icon_login_uneyes);
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				// 将光标移到末尾
				passwordEdit.setSelection(passwordEdit.getText().length());
			} else {
				// HideReturnsTransformationMethod shows the password as plain text.
				passwordVisible = false;
				passwordEye.setImageResource(R.mipmap.a_icon_login_eyes);
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordEdit.setSelection(passwordEdit.getText().length());
			}

		} else if (view.getId() == R.id.login_drop_down) {
			dropDownFuc(view);
		}
	}

	public final void checkAccountAndLogin() {
		// The device check runs only when the device check feature is enabled and the stored
		// agreement flag is not yet true. Once the user confirms the safety view, that flag is
		// saved, so later sign-ins go straight to doLogin.
		if (!LoginSettings.getInstance().getBoolean(Strings.decode("", ""), false) && FeatureConfig.getInstance().isDeviceCheckEnabled()) {
			// The phone name comes from Accounts first and falls back to Names. If both give an
			// empty name, the request is skipped and login proceeds directly.
			String extra = Accounts.getPhoneName();
			if (TextUtils.isEmpty(extra)) {
				extra = Names.getPhoneName(ResUtils.getContext());
			}
			String deviceId = Session.getDeviceId(this);
			Logger.d(logTag, Strings.decode("", "") + extra + Strings.decode("", "") + deviceId);
			if (TextUtils.isEmpty(extra)) {
				doLogin();
			} else {
				// Setting requesting makes onSignInClicked ignore taps while the check is in
				// flight. Both callbacks clear it.
				loginHelper.requesting = true;
				showLoading();
				// Final copy so the anonymous callbacks below can read the name.
				final String accountName = extra;
				new LoginRequest().checkDevice(LoginActivity.this, account, extra, new RequestCallback() {
					@Override
					public void onSuccess(Object data) {
						hideLoading();
						// 完成请求置为false
						loginHelper.requesting = false;
						JSONObject jsonObj = (JSONObject) data;
						// When the response flag is present and true, the safety view is shown and
						// login waits for the user to confirm it. Any other response logs in at
						// once.
						if (!jsonObj.isNull(Strings.decode("", ""))
								&& jsonObj.optBoolean(Strings.decode("", ""))) {
							if (deviceSafeView != null) {
								// 如果控件不为空则显示
								deviceSafeView.setPhoneName(account, accountName);
								deviceSafeView.setVisibility(View.VISIBLE);
								deviceSafeView.setOnClickNextListener(new OnNextListener() {
									@Override
									public void onNext(Object obj) {
										// 这一步将用户已经同意的标志保存一下
										LoginSettings.getInstance().putBoolean(Strings.decode("", ""), true);
										// 确认设备安全信息之后，直接走登录流程进行登录
										doLogin();
									}
								});
							}
						} else {
							doLogin();
						}
					}

					// A failed check only shows the server message, and login does not continue.
					@Override
					public void onFailure(String code, String msg) {
						if (!TextUtils.isEmpty(msg)) {
							showMessage(msg + "");
						}
						hideLoading();
						// 完成请求置为false
						loginHelper.requesting = false;
					}
				});

			}
		} else {
			doLogin();
		}
	}

	/**
	 * Records the start time, trims the password and marks the login as in progress. Phone-number
	 * accounts go to loginWithType with type 1. Other accounts get login type 2 if they start with
	 * Regions.prefix and type 1 otherwise, then go to loginAccount.
	 */
	public void doLogin() {
		startTime = System.currentTimeMillis();
		LoginSettings.getInstance().setAccount(account);
		Logger.d(logTag, Strings.decode("", "") + account);
		password = passwordEdit.getText().toString().trim();
		showLoading();
		// loggingIn is cleared again only in onLoginFailed.
		LoginSettings.getInstance().loggingIn = true;
		LoginSettings.getInstance().loggedIn = false;
		if (Session.getInstance().isPhone(account)) {
			LoginSettings.getInstance().currentAccount = account;
			LoginSettings.getInstance().phoneLogin = true;
			seqNo = SequenceCounter.curSeq++;
			loginWithType(account, password, 1);
		} else {
			LoginSettings.getInstance().currentAccount = "";
			LoginSettings.getInstance().phoneLogin = false;
			if (account.startsWith(Regions.prefix)) {
				LoginSettings.getInstance().setLoginType(2);
				loginAccount(account,password);
			} else {
				LoginSettings.getInstance().setLoginType(1);
				loginAccount(account,password);
			}
		}
		// The pending flags are cleared after the request has been started.
		LoginSettings.getInstance().pendingVerify = false;
		LoginSettings.getInstance().pendingBind = false;
		LoginSettings.getInstance().pendingSync = false;
		LoginSettings.getInstance().pendingNotice = false;
	}

	public final void onSignInClicked() {

		// The account is captured and stored before the repeat-click guard, so even a dropped tap
		// updates currentAccount.
		account = usernameEdit.getText().toString().trim();
		LoginSettings.getInstance().currentAccount = account;
		if (Guard.isRepeatClick()) {
			return;
		}
		if (!Network.isAvailable()) {
			showMessage(ResUtils.getString(R.string.no_network_error2));
			return;
		}

		// 正在涉及登录还未完成
		if (loginHelper.requesting) {
			return;
		}
		// Only phone numbers pass this check, and anything else gets a prompt to use phone login.
		if (!Session.getInstance().isPhone(account)) {
			showMessage(ResUtils.getString(R.string.please_phone_login));
			return;
		}
		// With the account check enabled, the sign-in waits for that request. Only the two
		// specific failure codes stop it with a notice dialog; success and every other failure
		// code continue to checkAccountAndLogin.
		if (FeatureConfig.getInstance().isAccountCheckEnabled()) {
			showLoading();
			loginHelper.requesting = true;
			String tokenId = account;
			LoginRequest request = new LoginRequest();
			request.checkAccount(hostActivity, tokenId, Strings.decode("", ""), new RequestCallback() {
				@Override
				public void onSuccess(Object data) {
					hideLoading();
					// 完成请求置为false
					loginHelper.requesting = false;
					// 走登录流程
					checkAccountAndLogin();

				}

				@Override
				public void onFailure(String code, String msg) {
					hideLoading();
					// 完成请求置为false
					loginHelper.requesting = false;
					if (code.equals(Strings.decode("", "")) || code.equals(Strings.decode("", ""))) {
						LoginDialog.showNotice(LoginActivity.this, msg);
					} else {
						// 走登录流程
						checkAccountAndLogin();
					}
				}
			});
		} else {
			checkAccountAndLogin();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts the failure count each time the page returns to the foreground, so the
		// contact-dialog threshold counts only failures from one visible stretch.
		errorCount=0;
		LoginSettings.getInstance().putFlag(Strings.decode("", ""), false);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Re-registers the callback that onStop removed.
		if (loginHelper != null) {
			loginHelper.setCallback(LoginActivity.this);
		}
	}

	/**
	 * Stores the type and reloads the saved account, password and remember setting into the form.
	 */
	public final void setLoginMode(int mode) {
		resetState();
		LoginSettings.getInstance().setLoginType(mode);
		// 加载账号
		loadAccounts();

	}

	/**
	 * 加载账号
	 */
	public final void loadAccounts() {
		accountList = LoginSettings.getInstance().getAccounts();
		// Uses the last account if one is stored. Otherwise it takes the final entry of the
		// account list, with that account's stored password.
		account = LoginSettings.getInstance().getLastAccount();
		password = LoginSettings.getInstance().getPassword(account);
		Logger.v(accountList.toString() + Strings.decode("", "") + account);
		if ("".equals(account)) {
			if (accountList != null && accountList.size() > 0) {
				account = accountList.get(accountList.size() - 1);
				password = LoginSettings.getInstance().getPassword(account);
			}
		}
		Logger.d(logTag, Strings.decode("", "") + account);
		usernameEdit.setText(account);
		passwordEdit.setText(password);
		// Puts the cursor after the prefilled account name.
		usernameEdit.setSelection(account.length());
		// The drop-down button is hidden when the list is empty or its first entry is an empty
		// string.
		if (accountList != null && accountList.size() > 0 && !"".equals(accountList.get(0))) {
			showAccounts(accountList);

		} else {
			dropDownButton.setVisibility(View.GONE);
			showAccounts(new ArrayList<String>());
		}
		// The box is checked before its listener is registered, so this first setChecked does not
		// write the setting back.
		rememberCheck.setChecked(LoginSettings.getInstance().isRememberPassword());
		rememberCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				LoginSettings.getInstance().setRememberPassword(isChecked);
			}
		});
		updateLoginButton();
	}

	/**
	 * 根据登录类型切换登录模式
	 *
	 * @param account
	 *            登录账号
	 * @param password
	 *            登录密码
	 * @param type
	 *            登录类型
	 */
	public final void loginWithType(String account, String password, int type) {
		// Phone logins clear loginHelper.account and put the number in loginHelper.phone instead.
		showLoading();
		loginHelper.account = "";
		loginHelper.phone = account;
		loginHelper.password = password;
		LoginSettings.getInstance().setLoginType(type);
		// 手动登录标志置为true
		loginHelper.requesting = true;
		// onLoginSuccess and onLoginFailed ignore results unless manualLogin is true, so results
		// from logins not started on this page are dropped.
		loginHelper.manualLogin = true;
		Executor.getInstance().clear();
		loginHelper.loginByPhone(true);
	}

	/**
	 * 使用账号登录模式
	 *
	 * @param account
	 *            登录账号
	 * @param password
	 *            登录密码
	 */
	public final void loginAccount(String account, String password) {
		// Account logins fill the account field, and the phone field is left as it was.
		loginHelper.account = account;
		loginHelper.password = password;
		// 手动登录标志置为true
		loginHelper.requesting = true;
		loginHelper.manualLogin = true;
		Executor.getInstance().clear();
		loginHelper.loginByAccount();
	}

	public final void resetState() {}

	public final void fillAccount(String account) {}

	@Override
	public void hideLoading() {
		super.hideLoading();
		// Restores the button label that showLoading blanked.
		signInProgress.setVisibility(View.INVISIBLE);
		signInButton.setText(ResUtils.getString(R.string.login_sign_in_register));
	}

	@Override
	public void showLoading() {
		super.showLoading();
		// The dialog's own progress view is hidden, so only the spinner beside the button shows
		// during a request.
		View defaultLoading = loadingDialog.getProgressView();
		if (defaultLoading != null) {
			defaultLoading.setVisibility(View.INVISIBLE);
		}
		signInProgress.setVisibility(View.VISIBLE);
		signInButton.setText("");
	}

	@Override
	public void onLoginSuccess(Object data) {
		// Results are ignored unless this page started the login itself.
		if(!loginHelper.manualLogin){
			return;
		}
		// 将成功数据序列化为JSON用于日志
		String gson = new Gson().toJson(data);
		Logger.i(logTag, Strings.decode("", "") + (System.currentTimeMillis() - startTime));
		Logger.i(logTag, Strings.decode("", "") + gson);

		// 完成请求置为false
		loginHelper.requesting = false;
		Logger.i(logTag, Strings.decode("", "") + loginMode);
		LoginSettings.getInstance().loginRequired = false;
		// With post-login navigation on, modes 0, 7 and 9 and mode 8 each open a page with request
		// code 17. Every other mode returns result 200 to the caller. With navigation off, no
		// result is set.
		if (FeatureConfig.getInstance().isNavigateAfterLogin()) {
			LoginSettings.getInstance().loginPageDone = true;
			if (loginMode == 0 || loginMode == 7 || loginMode == 9) {
				Tracker.getInstance().record(LoginActivity.this.getClass().getSimpleName());
				Navigator.openPage(LoginActivity.this, Strings.decode("", ""), 17);
			} else if (loginMode == 8) {
				Tracker.getInstance().record(LoginActivity.this.getClass().getSimpleName());
				Navigator.openPage(this, Strings.decode("", ""), 17);
			} else {
				setResult(200, new Intent());
			}

		}
		// The host activity finishes after any manual success, whatever the mode.
		hostActivity.finish();
		hideLoading();
	}

	@Override
	public void onLoginFailed(int statusCode, String msg) {
		if(!loginHelper.manualLogin){
			return;
		}
		loginHelper.requesting = false;
		Logger.i(logTag, Strings.decode("", "") + statusCode);
		hideLoading();
		if (deviceSafeView != null) {
			deviceSafeView.setVisibility(View.GONE);
		}
		// Status 34 shows its configured message and returns early. It skips the login step reset,
		// the failure counter and the loggingIn reset below.
		if (statusCode == 34) {
			showMessage(FeatureConfig.getInstance().getErrorMessages().optString(statusCode + ""));
			return;
		}
		String errorMsg;
		// Codes from 1100 to 1199 share one generic message with the code added. For example, 1150
		// builds the generic text around "1150". Other codes are looked up by their string, and
		// optString gives an empty string if none is configured.
		if (statusCode >= 1100 && statusCode < 1200) {
			errorMsg = FeatureConfig.getInstance().getErrorMessages().optString(Strings.decode("", "")) + Strings.decode("", "") + statusCode + Strings.decode("", "");
		} else {
			errorMsg = FeatureConfig.getInstance().getErrorMessages().optString(statusCode + "");
		}
		Logger.e(Strings.decode("", "") + errorMsg);
		LoginSettings.getInstance().loginStep = 0;
		LoginSettings.getInstance().setLoginType(0);
		// errorCount is incremented after this check. The first failure (count 0) and the second
		// (count 1) show a toast, and the third (count 2) opens the contact dialog.
		if(errorCount >= 2){
			showContactDialog();
		}else{
			if (statusCode == 1) {
				// For status 1, a placeholder is replaced with the attempts left, 2 minus
				// errorCount. This gives "2" on the first failure and "1" on the second.
				errorMsg = errorMsg.replace(Strings.decode("", ""), (2-errorCount) + "");
			}
			showMessage(errorMsg);
		}
		errorCount++;
		LoginSettings.getInstance().loggingIn = false;
	}

	/**
	 * 显示提示信息
	 * @param msg
	 */
	public final void showMessage(String msg) {
		// All messages on this page go through the base class toast.
		showToast(msg);
	}

	/**
	 *  返回键处理
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the device safety view if it is showing, and the key is not
			// consumed.
			if (deviceSafeView != null && deviceSafeView.getVisibility() == View.VISIBLE) {
				deviceSafeView.setVisibility(View.GONE);
				return false;
			}
			// In extended mode, or when the stored flag is set, LoginHelper decides where back
			// leads and the key is consumed. Otherwise the page just finishes.
			if (FeatureConfig.getInstance().isExtendedMode() || LoginSettings.getInstance().getFlag(Strings.decode("", ""), false)) {
				loginHelper.goBack(this,loginMode);
			} else {
				finish();
				return false;
			}
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels any pending request and detaches the callback, so no result reaches a stopped
		// page. onRestart attaches it again.
		if (loginHelper != null) {
			loginHelper.cancel();
			loginHelper.setCallback(null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Marks the login page as done and the app state as 0, then releases the helper.
		LoginSettings.getInstance().loginPageDone = true;
		AppState.getInstance().setState(0);
		if (loginHelper != null) {
			loginHelper.cancel();
			loginHelper.setCallback(null);
			loginHelper.release();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// finish also clears AppState and releases the helper, so leaving through finish tears
		// down at once instead of waiting for onDestroy.
		AppState.getInstance().setState(0);
		if (loginHelper != null) {
			loginHelper.cancel();
			loginHelper.setCallback(null);
			loginHelper.release();
		}
	}

	/**
	 *  弹出账号下拉列表
	 */
	public final void showAccounts(ArrayList<String> accounts) {

	}

	public void dropDownFuc(View v) {
		throw null;
	}

	/** 显示联系客服的提示 */
	public final void showContactDialog() {
		// Only one contact dialog exists at a time. The positive button opens forgot-password and
		// the negative button opens customer service.
		if (loginDialog == null) {
			loginDialog = LoginDialog.create(hostActivity, R.string.login_error_contact_1, R.string.password_title,
					R.string.dialog_to_btn_contact_2, new OnViewClickListener() {
					@Override
					public void onViewClick(int viewId) {
					loginDialog.dismiss();
					if (viewId == R.id.action_btn_pos) {
					Navigator.openForgotPassword(hostActivity,false);
					} else if (viewId == R.id.action_btn_neg) {
					new CustomerService().open(hostActivity);
					}

					}
					});
			// Dismissing the dialog nulls the field through clearDialog, so the next failure past
			// the threshold can build a new dialog.
			loginDialog.setOnDismissListener(dialog -> {
					clearDialog(dialog);
				});
			loginDialog.show();
		}
	}

	/** 释放登录对话框 */
	private void clearDialog(final DialogInterface dialog) {
		// Cancels and drops the shared dialog reference, which allows showContactDialog to create
		// it again.
		if (loginDialog != null) {
			loginDialog.cancel();
			loginDialog = null;
		}
	}

	/** 联系客服对话框 */
	public LoginDialog loginDialog = null;


}
