/*
 * Drives a phone-and-password registration screen. It validates the inputs, requests an SMS code,
 * registers, and then either logs in or opens the user-info page. Each code send picks one of two
 * backends, AuthApi or AccountSdk, and records the choice in registerChannel, so submit later
 * registers through the backend that issued the code. One countdown timer is created on the first
 * successful send and reused; it blocks repeat code requests until it finishes and is cancelled
 * after registration or when the view is destroyed. API registration chains into a password login
 * whose callback closes the host activity with a result code derived from the page that opened it.
 */
package ear

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import anger.AccountSdk
import anger.SdkCallback
import anger.SdkManager
import anger.SdkResults
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.response.XHSBResponse
import com.mimedor.mktapp.ui.activity.XHSBLoginActivity
import door.CountdownLabel as SmsCountDownTimer
import dry.ColorUtil
import leaf.AuthApi
import northern.AppPreferences as AccountPrefs
import northern.AppUtils
import northern.PageNavigator
import operating.LoginBinding
import tie.ApiCallback

class RegisterFragment : BaseFragment() {
    /**
     * Created lazily on first access, which here is onCreateView; every listener and callback
     * below works on this same binding instance.
     */
    private val binding by lazy { LoginBinding.inflate(layoutInflater) }
    /**
     * Null until the first successful code send; requestSmsCode reads its finished flag to block
     * repeat requests.
     */
    private var timer: SmsCountDownTimer? = null
    private var passwordVisible = false
    // "1": register through the app's API, "0": register through the account SDK
    private var registerChannel = "1"
    override fun getLayoutId(): Int {

        return R.layout.fragment_login
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.getCodeText.setOnClickListener {
            requestSmsCode()
        }
        binding.submitButton.setOnClickListener {
            // Submit checks run in this order: phone exactly 11 characters, password 6 to 16
            // characters, the AppUtils password rule, a non-empty code, then the consent checkbox.
            // The first failure shows a toast and stops. Example: a 5-character password skips the
            // inner block and falls through to the length toast at the end.
            if (binding.phoneInput.text.toString().trim().length != 11) {
                hostActivity?.showToast("电话长度不符")
                return@setOnClickListener
            }
            if (binding.passwordInput.text.toString().trim().length >= 6
                && binding.passwordInput.text.toString().trim().length <= 16) {
                if (!AppUtils.isValidPassword(binding.passwordInput.text.toString().trim())) {
                    hostActivity?.showToast("密码不符合要求")
                    return@setOnClickListener
                }
                if (binding.codeInput.text.toString().trim().isEmpty()) {
                    hostActivity?.showToast("验证码不能为空")
                    return@setOnClickListener
                }
                if (!binding.agreeCheck.isChecked) {
                    hostActivity?.showToast("请同意隐私政策")
                    return@setOnClickListener
                }
                // Registers through whichever backend sent the code, so the code is checked by the
                // same service that issued it.
                if (registerChannel == "1") {
                    registerByApi()
                } else {
                    registerBySdk()
                }
                return@setOnClickListener
            }
            hostActivity?.showToast("密码长度不符")
        }
        binding.passwordToggle.setOnClickListener {
            passwordVisible = !passwordVisible
            // Toggling replaces the input type; the visible-password variation shows plain text,
            // and the password variation masks it again.
            if (passwordVisible) {
                binding.passwordToggle.setImageResource(R.mipmap.sec_display_idx)
                binding.passwordInput.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            } else {
                binding.passwordToggle.setImageResource(R.mipmap.sec_hidden_idx)
                binding.passwordInput.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        }
        setupLinks()
        return binding.root
    }
    override fun initView() {

    }
    override fun initData() {

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown that is bound to getCodeText when the view is torn down.
        timer?.cancel()
    }

    /**
     * Asks the account SDK about the trimmed phone number. Found selects the API channel and an
     * API send. Missing selects the SDK channel and an SDK send. On an error the channel becomes
     * "0"; for codes "10056" or "10057" only the error message is shown and no code is sent, and
     * any other error falls back to an SDK send.
     */
    private fun checkAccountAndSendCode() {
        val st = binding.phoneInput.text.toString().trim()
        AccountSdk.getInstance().checkAccount(
            hostActivity, st, "",
            false,
            object : AccountSdk.CheckCallback() {
                override fun onAccountFound() {
                    registerChannel = "1"
                    sendCodeByApi()
                }

                override fun onAccountMissing() {
                    registerChannel = "0"
                    sendCodeBySdk()
                }

                override fun onError(code: String, errorMsg: String) {
                    registerChannel = "0"
                    if (code == "10056" || code == "10057") {
                        hostActivity?.showToast(errorMsg)
                    } else {
                        sendCodeBySdk()
                    }
                }
            })
    }
    /**
     * Sends the trimmed phone, password and code. Response code 0 cancels any running countdown,
     * resets the label, and logs in with the same phone and password; any other code shows the
     * server message when one is present.
     */
    private fun registerByApi() {
        val st = binding.phoneInput.text.toString().trim()
        val sc = binding.passwordInput.text.toString().trim()
        val si = binding.codeInput.text.toString().trim()
        AuthApi.register(
            hostActivity, st, sc, si,
            object : ApiCallback {
                override fun onSuccess(response: XHSBResponse) {
                    if (response.code == 0) {
                        if (timer != null) {
                            timer?.cancel()
                            binding.getCodeText.text = getString(R.string.login_count_down_sec)
                        }
                        login(st, sc)
                    } else response.message?.let {
                        hostActivity?.showToast(it)
                    }
                }
                override fun onFailure(errCode: Int, errMsg: String) {
                    hostActivity?.showToast(errMsg)
                }
            })
    }
    /**
     * Requests a code through the API, passing 0 as the third argument. On response code 0 it
     * shows a toast and starts the timer, creating it once with a 60000 ms total and a 1000 ms
     * step; later sends restart that same instance.
     */
    private fun sendCodeByApi() {
        val st = binding.phoneInput.text.toString().trim()
        AuthApi.sendCode(
            hostActivity,
            st, 0,
            object : ApiCallback {
                override fun onSuccess(response: XHSBResponse) {
                    if (response.code == 0) {
                        hostActivity?.showToast("验证码发送成功！")
                        if (timer == null) {
                            timer = SmsCountDownTimer(hostActivity, binding.getCodeText, 60000, 1000)
                        }
                        timer?.start()
                    } else response.message?.let {
                        hostActivity?.showToast(it)
                    }
                }
                override fun onFailure(errCode: Int, errMsg: String) {
                    hostActivity?.showToast(errMsg)
                }
            })
    }

    private fun requestSmsCode() {
        // Returns silently while a timer exists and has not finished, so taps during the 60-second
        // countdown do nothing.
        if (timer != null) {
            if (!timer!!.finished) {
                return
            }
        }
        if (binding.phoneInput.text.toString().trim().length != 11) {
            hostActivity?.showToast("电话长度不符")
            return
        }
        // The number must start with "1" and be numeric as judged by CommonUtil. Example:
        // "13800000000" passes, while "23800000000" gets the wrong-number toast.
        if (binding.phoneInput.text.toString().trim().startsWith("1")
            && northern.CommonUtil.isNumeric(binding.phoneInput.text.toString().trim())) {
            // The SDK path is used only when the SDK is available, not blocked and allowed in
            // preferences; otherwise the API channel sends the code.
            if (SdkManager.getInstance().isAvailable() && !AccountPrefs.getInstance().isSdkBlocked()
                && AccountPrefs.getInstance().isSdkAllowed()) {
                checkAccountAndSendCode()

            } else {
                registerChannel = "1"
                sendCodeByApi()
            }
        } else {
            hostActivity?.showToast("请输入正确手机号")
        }
    }
    /**
     * Passes sun as the phone and ink as the message to LoginCallback, which saves both on
     * success.
     */
    private fun login(sun: String, ink: String) {
        AuthApi.loginWithPassword(
            hostActivity, sun, ink, LoginCallback(
                phone = sun,
                message = ink,
                owner = this
            )
        )
    }

    /**
     * A nested class without inner, so it reaches the fragment only through the explicit owner
     * reference.
     */
    private class LoginCallback(
        private val phone: String,
        private val message: String,
        private val owner: RegisterFragment
    ) : ApiCallback {
        override fun onSuccess(response: XHSBResponse) {
            if (response.code == 0) {
                // Persists the phone and message with the flag true and "1" before the activity is
                // closed.
                AccountPrefs.getInstance().saveLogin(phone, message, true, "1")
                val act = owner.hostActivity as XHSBLoginActivity?
                val i = Intent()
                // Maps the page reported by the login activity to a result code. An unknown page,
                // or a null one when the host is not present, yields 0. Example: "REPORT_PAGE"
                // gives 2, which is set with an empty Intent before finish.
                val resultCode = when (act?.currentFromPage()) {
                    "HOME_PAGE" -> 1
                    "ALERT_PAGE" -> 3
                    "REPORT_PAGE" -> 2
                    "MY_PAGE" -> 4
                    "MAIN_HOME" -> 5
                    else -> 0
                }
                // For "MAIN_HOME" (5) it opens the main screen from the fragment's context and
                // finishes the host instead of returning a result.
                if (resultCode == 5) {
                    owner.context?.let { PageNavigator.openMain(it) }
                    owner.hostActivity?.finish()
                } else {
                    act?.setResult(resultCode, i)
                    act?.finish()
                }
            } else {
                response.message?.let { owner.hostActivity?.showToast(it) }
            }
        }

        override fun onFailure(errCode: Int, errMsg: String) {
            owner.hostActivity?.showToast(errMsg)
        }
    }

    /**
     * Builds the three styled labels. For the first two, the span starts where a second string
     * resource is found by indexOf and has a fixed length: 4 for the terms and 2 for the register
     * word. Example: if the term word starts at index 7, the span covers 7 to 11.
     */
    private fun setupLinks() {
        var text = getString(R.string.login_term_of_use_tag)
        var spannableString = SpannableString(text)
        var word = getString(R.string.xhsb_login_term)
        var start = text.indexOf(word)
        var clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                // Opens a web page using the term title, the terms string and "2", only while a
                // host activity exists.
                hostActivity?.let {
                    PageNavigator.openWeb(
                        it,
                        getString(R.string.xhsb_login_term),
                        getString(R.string.login_term_of_use),
                        "2"
                    )
                }
            }
            // Every span in this method draws in purple_500, underlined and without a shadow.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtil.getColor(hostActivity!!, R.color.purple_500)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }
        spannableString.setSpan(clickableSpan, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.termsText.text = spannableString
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        text = getString(R.string.login_no_account)
        spannableString = SpannableString(text)
        word = getString(R.string.register)
        start = text.indexOf(word)
        clickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                // Switches the login activity to page 0 through updateInitPage.
                val login = hostActivity as XHSBLoginActivity?
                login?.updateInitPage(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtil.getColor(hostActivity!!, R.color.purple_500)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }
        spannableString.setSpan(clickableSpan, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.switchText.text = spannableString
        binding.switchText.movementMethod = LinkMovementMethod.getInstance()

        // The third label is styled as a whole rather than by a searched word.
        text = getString(R.string.get_sms_code)
        spannableString = SpannableString(text)
        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Taps on the label are handled by the view's click listener set in onCreateView.
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtil.getColor(hostActivity!!, R.color.purple_500)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }
        // The span styles the whole label. Taps go through the view's click listener and
        // requestSmsCode, so the running-timer guard applies.
        spannableString.setSpan(clickableSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.getCodeText.text = spannableString
        // LinkMovementMethod is needed on each label so that the spans receive touch events.
        binding.getCodeText.movementMethod = LinkMovementMethod.getInstance()
    }
    /**
     * Shows loading and hides it on either outcome. On success it cancels the countdown, resets
     * the label, and opens the user-info page with the phone, the password and an extra value.
     */
    private fun registerBySdk() {
        val st = binding.phoneInput.text.toString().trim()
        val sc = binding.passwordInput.text.toString().trim()
        val si = binding.codeInput.text.toString().trim()
        hostActivity?.showLoading()
        AccountSdk.getInstance().register(requireActivity(), st, sc, si, object :
            SdkCallback<Any?> {
            override fun onError(type: String, errMsg: String) {
                hostActivity?.hideLoading()
                hostActivity?.showToast(errMsg)
            }

            override fun onSuccess(data: Any?) {
                hostActivity?.hideLoading()
                if (timer != null) {
                    timer?.cancel()
                    binding.getCodeText.text = getString(R.string.login_count_down_sec)
                }
                // The extra value is "0" when the SDK result's string equals DEFAULT_RESULT or
                // FALLBACK_RESULT; otherwise it is that string itself, and a null data becomes
                // "null" through toString.
                if (data.toString() == SdkResults.DEFAULT_RESULT ||
                    data.toString() == SdkResults.FALLBACK_RESULT) {
                    PageNavigator.openUserInfo(hostActivity!!, st, sc, "0")
                } else {
                    PageNavigator.openUserInfo(hostActivity!!, st, sc, data.toString())
                }
            }
        })
    }
    /**
     * Sends the code through the SDK. Unlike the API route, it checks no response code: any
     * success starts the shared timer, which is created on first use.
     */
    private fun sendCodeBySdk() {
        val st = binding.phoneInput.text.toString().trim()
        AccountSdk.getInstance().sendSmsCode(
            hostActivity, st,
            object : SdkCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    hostActivity?.showToast("验证码发送成功!")
                    if (timer == null) {
                        timer = SmsCountDownTimer(hostActivity, binding.getCodeText, 60000, 1000)
                    }
                    timer!!.start()
                }

                override fun onError(type: String, errMsg: String) {
                    hostActivity?.showToast(errMsg)
                }
            })
    }
}
