/*
 * Hosts the forgot-password flow in one container layout: it opens on a verify-code fragment, and
 * showResetPasswordFragment later swaps in a reset-password fragment carrying the phone, data and
 * apackage strings as arguments. Each fragment is created once and reused on later calls.
 */
package com.mimedor.mktapp.ui.activity

import android.os.Bundle
import com.mimedor.mktapp.R
import constant.BaseActivity
import ear.ResetPasswordFragment
import ear.VerifyCodeFragment
import operating.FrameBinding as ContainerActivityBinding

class XHSBForgetPasswordActivity : BaseActivity() {

    private var verifyCodeFragment: VerifyCodeFragment? = null

    private var resetPasswordFragment: ResetPasswordFragment? = null

    /**
     * The binding is inflated on first access, in onCreate, and its root becomes the content view.
     */
    val binding: ContainerActivityBinding by lazy {
        ContainerActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showVerifyCodeFragment()
    }

    override fun layoutResId(): Int {
        return R.layout.activity_xhsb_container
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    /**
     * 获取验证码
     */
    fun showVerifyCodeFragment() {
        if (verifyCodeFragment == null) {
            verifyCodeFragment = VerifyCodeFragment()
        }
        showFragment(verifyCodeFragment, false)
    }

    /**
     * 修改密码
     */
    fun showResetPasswordFragment(phone: String, data: String, apackage: String) {
        if (resetPasswordFragment == null) {
            resetPasswordFragment = ResetPasswordFragment()
        }
        // A fresh Bundle replaces the arguments on every call, so a reused fragment sees the
        // latest phone, data and apackage values under the companion keys.
        val bundle = Bundle()
        bundle.putString(KEY_MOBILE_VALUE, phone)
        bundle.putString(KEY_DATA_VALUE, data)
        bundle.putString(KEY_APACKAGE_VALUE, apackage)
        resetPasswordFragment?.arguments = bundle
        showFragment(resetPasswordFragment)
    }

    companion object {
        const val KEY_MOBILE_VALUE = "KEY_MOBILE_VALUE"
        const val KEY_DATA_VALUE = "KEY_DATA_VALUE"
        const val KEY_APACKAGE_VALUE = "KEY_APACKAGE_VALUE"
    }
}
