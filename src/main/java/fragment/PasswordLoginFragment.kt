/*
 * Drives a phone-and-password login screen: the login button checks the input, then signs in by
 * one of two server routes. On success it saves the credentials and closes the hosting login
 * activity. When the config flag is on and the store says a check is needed but not yet done,
 * checkPassword first asks whether the password has expired. Its answer picks passwordLogin
 * (AuthApi) or requestLogin (LoginApi). Both routes call saveLogin, differing only in the last
 * argument ("1" versus "0"), and then call returnToFromPage, which reads the host's
 * currentFromPage.
 */
package fragment

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.response.XHSBResponse
import com.mimedor.mktapp.ui.activity.XHSBLoginActivity

import databinding.PasswordLoginBinding

import androidx.core.content.ContextCompat

import anger.RequestCallback
import ear.BaseFragment
import leaf.AuthApi
import network.AppConfig
import network.LoginApi
import northern.AppPreferences as LoginStore
import northern.AppUtils
import northern.PageNavigator
import tie.ResponseCallback

/**
 * 密码登录
 */
class PasswordLoginFragment : BaseFragment() {

    /**
     * The first access, made in onCreateView, inflates the binding. Every later access, including
     * from LoginCallback, gets that same instance.
     */
    private val bindingHolder = lazy {
        PasswordLoginBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return 2131493511
    }

    private val binding: PasswordLoginBinding
        get() = bindingHolder.value

    /**
     * Holds the state the eye icon last switched to. True means the password is shown as plain
     * text.
     */
    private var passwordVisible = false

    /**
     * Set only by checkPassword's callbacks: "1" when the password has expired, "0" when it has
     * not or the check failed.
     */
    private var nextStep = "1"

    /**
     * Turns the service terms text and the forgot password text into tappable links, both in the
     * login_link colour with an underline.
     */
    private fun initClickableText() {
        //服务条款
        val serviceTerms = hostActivity?.getString(R.string.service_terms) ?: ""
        val serviceTermsText = SpannableString(serviceTerms)
        val clickablePolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (hostActivity as XHSBLoginActivity?)?.showAgreement(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(hostActivity!!, R.color.login_link)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }
        val linkText = hostActivity?.getString(R.string.service_terms_link)
        // The span starts where the link text first appears in the terms string. If it is not
        // found, the TextView keeps its layout text and gets no link handling.
        val startIndex = serviceTerms.indexOf(linkText ?: "")
        // 链接只覆盖起始位置后的两个字符
        if (startIndex != -1) {
            serviceTermsText.setSpan(
                clickablePolicy,
                startIndex,
                startIndex + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvServiceTerms.text = serviceTermsText
            // Without LinkMovementMethod, taps would not reach the ClickableSpan.
            binding.tvServiceTerms.movementMethod = LinkMovementMethod.getInstance()
        }

        //忘记密码
        val forgotPwd = hostActivity?.getString(R.string.forget_password) ?: ""
        val forgotPwdText = SpannableString(forgotPwd)
        val forgotClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                hostActivity?.let {
                    PageNavigator.openForgetPassword(it)
                }
                // Check if the widget is a TextView to set the highlight color
                if (widget is TextView) {
                    widget.highlightColor =
                        ContextCompat.getColor(hostActivity!!, R.color.login_link_highlight)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(hostActivity!!, R.color.login_link)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }
        // Unlike the terms link, the whole forgot password string is clickable, from index 0 to
        // its length.
        forgotPwdText.setSpan(forgotClickable, 0, forgotPwd.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 应用 SpannableString 到 TextView
        binding.tvForgetPassword.text = forgotPwdText
        binding.tvForgetPassword.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Wires the button, eye and checkbox listeners, pre-fills both fields from the store, then
     * builds the links. It returns the lazily inflated binding root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        //登录
        binding.btnLogin.setOnClickListener {
            //获取到输入的字符串
            val account = binding.etPhone.text.toString().trim()
            //判断电话长度
            if (account.length != 11) {
                hostActivity?.showToast("电话长度不符")
                return@setOnClickListener
            }
            // Accepts 6 to 16 characters after trimming, both ends inclusive: 5 fails and 16
            // passes. This runs before the format check.
            if (binding.etPassword.text.toString().trim().length < 6 || binding.etPassword.text.toString()
                    .trim().length > 16
            ) {
                hostActivity?.showToast("密码长度不符")
                return@setOnClickListener
            }
            //判断密码
            if (!AppUtils.isValidPassword(binding.etPassword.text.toString().trim())) {
                hostActivity?.showToast("密码不符合要求")
                return@setOnClickListener
            }
            //登录
            if (AppConfig.getInstance().isPasswordCheckEnabled() && !LoginStore.getInstance()
                    .hasCheckedPassword() && LoginStore.getInstance().needsPasswordCheck()
            ) {
                checkPassword()
            } else {
                passwordLogin()
            }
        }

        //显示密码
        binding.ivEye.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                binding.ivEye.setImageResource(R.mipmap.icon_eye_open) // 设置睁眼图标
                // Switching the input type between visible and masked password variations changes
                // what the EditText shows without altering its text.
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.ivEye.setImageResource(R.mipmap.icon_eye_close) // 设置闭眼图标
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }

        //记住密码
        binding.cbRemember.setOnCheckedChangeListener { buttonView, isChecked ->
            LoginStore.getInstance().putBoolean("REMEMBER_PASS", isChecked)
        }
        // Pre-fills from the LOGIN_NAME and LOGIN_PASS keys, falling back to empty text.
        binding.etPhone.setText(LoginStore.getInstance()
            .getString("LOGIN_NAME", ""))
        binding.etPassword.setText(
            LoginStore.getInstance().getString("LOGIN_PASS", "")
        )
        initClickableText()
        return binding.root
    }

    override fun initView() {
    }

    override fun initData() {
    }

    /**
     * Reads the fields again when called rather than taking them from the button handler. Shows a
     * loading indicator that both callbacks hide.
     */
    private fun requestLogin() {
        val phone = binding.etPhone.text.toString().trim()
        val pass = binding.etPassword.text.toString().trim()
        hostActivity?.showLoading()
        LoginApi.getInstance()
            .login(requireActivity(), phone, pass,
                object : RequestCallback<Any> {
                    override fun onFailure(error_code: String, error_message: String) {
                        hostActivity?.hideLoading()
                        hostActivity?.showToast(error_message)
                    }

                    override fun onSuccess(result: Any?) {
                        hostActivity?.hideLoading()
                        // Saves with the current remember checkbox state and "0" as the last
                        // argument. LoginCallback passes "1" instead.
                        LoginStore.getInstance().saveLogin(phone,
                            pass, binding.cbRemember.isChecked, "0"
                        )
                        returnToFromPage()
                    }
                })
    }

    /** Goes back to the page the login was opened from: the main screen, or the caller with its result code. */
    private fun returnToFromPage() {
        // 准备返回值
        val returnCode =
            when ((activity as XHSBLoginActivity?)?.currentFromPage()) {
                "REPORT_PAGE" -> 2
                "ALERT_PAGE" -> 3
                "MY_PAGE" -> 4
                "HOME_PAGE" -> 1
                "MAIN_HOME" -> 5
                else -> 0
            }
        // 设置适当的Intent和结果码
        val intent = Intent()
        // The host's from-page name maps to a code: for example, HOME_PAGE gives 1, and an unknown
        // name or no login activity gives 0. Code 5 opens the main screen and finishes the host
        // without a result. Every other code is set as the activity result before finishing.
        if (returnCode == 5) {
            context?.let { PageNavigator.openMain(it) }
            hostActivity?.finish()
        } else {
            (activity as XHSBLoginActivity?)?.apply {
                setResult(returnCode, intent)
                finish()
            }
        }
    }

    /**
     * Shows no loading indicator, unlike requestLogin. The result is handled by LoginCallback.
     */
    private fun passwordLogin() {
        val phone = binding.etPhone.text.toString().trim()
        val pass = binding.etPassword.text.toString().trim()
        AuthApi.loginWithPassword(hostActivity, phone, pass,
            LoginCallback(phone, pass, this))
    }

    /**
     * A nested class that reaches the fragment only through the reference passed in. It uses that
     * reference to read the checkbox, show toasts and leave the page.
     */
    private class LoginCallback(
            private val phone: String,
            private val pass: String,
            private val mPassWordFragment: PasswordLoginFragment
        ) : ResponseCallback {
        override fun onResponse(data: XHSBResponse) {
            // A response code of 0 counts as success. Any other code shows the server message, or
            // nothing if it is null.
            if (data.code == 0) {
                LoginStore.getInstance().saveLogin(phone, pass,
                    mPassWordFragment.binding.cbRemember.isChecked, "1"
                )
                //密码登录成功
                mPassWordFragment.returnToFromPage()
            } else {
                data.message?.let { mPassWordFragment.hostActivity?.showToast(it) }
            }
        }

        /**
         * Transport or request errors only show the message. Nothing is saved and the page stays
         * open.
         */
        override fun onError(code: Int, errorMsg: String) {
            mPassWordFragment.hostActivity?.showToast(errorMsg)
        }
    }

    /**
     * 判断用户密码是否过期
     */
    private fun checkPassword() {
        // Uses the trimmed phone text as the account for the expiry query.
        val accessNum = binding.etPhone.text.toString().trim()
        LoginApi.getInstance()
            .checkPasswordExpiry(requireActivity(), accessNum, "login",
                true, object : LoginApi.ExpiryCallback() {
                    // Whether the password has expired decides the login route: expired goes to
                    // passwordLogin, not expired to requestLogin.
                    override fun onExpired() {
                        //过期
                        nextStep = "1"
                        passwordLogin()
                    }

                    override fun onNotExpired() {
                        //未过期
                        nextStep = "0"
                        requestLogin()
                    }

                    override fun onError(code: String, message: String) {
                        //出错
                        nextStep = "0"
                        // Errors 10056 and 10057 only show the message and stop there. Any other
                        // error code falls back to requestLogin.
                        if (code == "10056" || code == "10057") {
                            hostActivity?.showToast(message)
                        } else {
                            requestLogin()
                        }
                    }
                })
    }

}
