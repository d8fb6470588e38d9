/*
 * Hosts login and registration in one container. The INIT_PAGE extra picks which fragment shows
 * first: 0 shows login and any other value shows register. updateInitPage switches later through
 * the same showPage path. The FROM_PAGE extra decides what back does. Entered from MAIN_HOME, back
 * clears the stored login state and closes the whole task. Otherwise it returns RESULT_CANCELED
 * and finishes only this activity.
 */
package com.mimedor.mktapp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import constant.BaseActivity
import fragment.PasswordLoginFragment as LoginFragment
import ear.RegisterFragment
import northern.AppPreferences
import operating.FrameBinding as ContainerActivityBinding

class XHSBLoginActivity : BaseActivity() {

    // 是否在登录页面，如果在则点击返回时结束app，如果不在直接finish
    var fromPage: String = ""

    val binding: ContainerActivityBinding by lazy {
        ContainerActivityBinding.inflate(layoutInflater)
    }

    // 初始显示界面，根据初始值进行选择显示哪个fragment
    private var initPage: Int = 0

    private var loginFragment: LoginFragment? = null

    private var registerFragment: RegisterFragment? = null

    fun currentFromPage() = fromPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initPage = intent.getIntExtra(KEY_INIT_PAGE_VALUE, 0)
        // A missing extra gives the text "null" here, not an empty string, because toString is
        // called on the null result of the safe call.
        fromPage = intent.getStringExtra(KEY_FROM_PAGE)?.toString().toString()
        showPage()
    }

    override fun layoutResId(): Int {
        return com.mimedor.mktapp.R.layout.activity_xhsb_container
    }

    override fun initViews() {

    }

    override fun initData() {
    }

    /**
     * 登录
     */
    fun showLoginFragment() {
        // Fragments are created on first use and kept, so switching back and forth reuses the same
        // instance.
        if (loginFragment == null) {
            loginFragment = LoginFragment()
        }
        showFragment(loginFragment, false)
    }

    /**
     * 注册
     */
    fun showRegisterFragment() {
        if (registerFragment == null) {
            registerFragment = RegisterFragment()
        }
        showFragment(registerFragment, false)
    }

    /**
     * 页面显示初始化
     */
    fun showPage() {
        // Only 0 (KEY_LOGIN_VALUE) shows login; 1 and every other value, negatives included, show
        // the register fragment.
        when (initPage) {
            0 -> {
                showLoginFragment()
            }
            else -> {
                showRegisterFragment()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (fromPage == "MAIN_HOME") {
                    // Login status, token and user are reset in storage before finishAffinity
                    // closes this task's activities, and returning true consumes the key.
                    AppPreferences.getInstance().putBoolean("LOGIN_STATUS", false)
                    // 对登录信息进行清空
                    AppPreferences.getInstance().setLoginToken("")
                    AppPreferences.getInstance().setLoginUser("")
                    finishAffinity()
                    return true
                }
                // For any other source the activity finishes with RESULT_CANCELED, and the key
                // still reaches super.onKeyDown afterwards.
                setResult(RESULT_CANCELED, Intent())
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * @param page 需要显示的页面
     */
    fun updateInitPage(page: Int) {
        this.initPage = page
        showPage()
    }

    /** Shows the terms ([explanation.AgreementDialog]); the login page's terms link asks for type 1. */
    fun showAgreement(type: Int) {
        explanation.AgreementDialog.create(this, getString(com.mimedor.mktapp.R.string.agreement_message), null).show()
    }

    companion object {
        // 初始显示界面 key
        const val KEY_INIT_PAGE_VALUE = "INIT_PAGE"
        // 从哪个页面进入的登录页面 key
        const val KEY_FROM_PAGE = "FROM_PAGE"
        // 登录
        const val KEY_LOGIN_VALUE = 0
        // 注册
        const val KEY_REGISTER_VALUE = 1
    }
}
