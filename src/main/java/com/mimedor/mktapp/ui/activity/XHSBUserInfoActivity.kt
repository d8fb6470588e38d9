/*
 * Shows user info for the mobile and pass passed in as extras, with two layouts chosen by the
 * updateCustomerUuid extra. For "0" it hides the fragment frame and inflates a stub with cancel
 * and register links. Otherwise it shows a UserInfoFragment whose result either marks the page
 * done or logs in again. The header action and the back key, which forwards to the header's left
 * click, lead to submitLogin. On success, submitLogin stores the account as JSON and the login
 * info in AppPreferences.
 */
package com.mimedor.mktapp.ui.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import anger.RequestCallback
import art.ResourceHelper
import com.google.gson.Gson
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.account.XHSBAccount
import constant.BaseActivity
import immediate.DialogListener
import network.LoginApi
import northern.AppPreferences
import northern.PageNavigator
import operating.ObjectDriver as ActivityUserInfoBinding
import shade.UserInfoFragment

/**
 * Description: 用户信息页面
 */
class XHSBUserInfoActivity : BaseActivity() {

    private var userInfoFragment: UserInfoFragment? = null

    private var inflatedView: View? = null

    val binding: ActivityUserInfoBinding by lazy {
        ActivityUserInfoBinding.inflate(layoutInflater)
    }

    private var needUpdate: Boolean = false

    var mobile = ""
    var pass = ""
    private var customerUuid = ""

    override fun layoutResId(): Int {
        // Extras are read here rather than in onCreate. A missing one becomes the text "null", so
        // customerUuid is "0" only when that exact value is passed.
        mobile = intent.getStringExtra(KEY_MOBILE)?.toString().toString()
        pass = intent.getStringExtra(KEY_PASS)?.toString().toString()
        customerUuid = intent.getStringExtra(KEY_UPDATE_CUST_UUID)?.toString().toString()
        return R.layout.activity_user_info
    }

    fun initView() {
        binding.header.setAction {
            // For "0" the login is sent at once; any other value first asks for confirmation in a
            // dialog.
            if (customerUuid == "0") {
                submitLogin()
            } else {
                showUpdateDialog()
            }
        }
        setupContent()
    }

    private fun showUpdateDialog() {
        showConfirm(ResourceHelper.getString(R.string.user_info_update), object : DialogListener {
            override fun onCancel() {
            }

            override fun onConfirm() {
                needUpdate = false
                submitLogin()
            }
        })
    }

    private fun submitLogin() {
        LoginApi.getInstance().login(
            this,
            mobile,
            pass,
            object : RequestCallback<Any> {
                // hideLoading runs on both success and failure; on failure nothing is stored.
                override fun onSuccess(data: Any?) {
                    hideLoading()
                    // 存储登录信息
                    val account = XHSBAccount(null, mobile, pass)
                    AppPreferences.getInstance().putString(
                        "LOGIN_ACCOUNT",
                        Gson().toJson(account)
                    )
                    AppPreferences.getInstance()
                        .saveLoginInfo(mobile, pass, true, "0")
                }

                override fun onFailure(errCode: String, errMsg: String) {
                    hideLoading()
                }
            })
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    private fun setupContent() {
        if (customerUuid == "0") {
            binding.header.setTitle(getString(R.string.user_info_register_title))
            binding.frameLayout.setVisibility(View.GONE)
            inflateStubView()
            return
        }


        binding.header.setTitle(getString(R.string.user_info_title))

        fragmentTag = "userinfoFragment"


        userInfoFragment = UserInfoFragment()
        userInfoFragment?.customerUuid = customerUuid
        userInfoFragment?.setOnResultListener {
            // 是否需要更新
            val cityUuid = it as Int
            if (cityUuid == 0) {
                binding.header.setTitle(getString(R.string.user_info_done))
            } else {
                needUpdate = true
                submitLogin()
            }
        }

        userInfoFragment?.let { showUserInfoFragment(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back is routed to the header's left button and always consumed, so the activity
                // does not close here unless that click closes it.
                binding.header.performLeftClick()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun inflateStubView() {
        // The !! throws if the stub id is absent. ViewStub also leaves the hierarchy after
        // inflating, so this runs once, from setupContent.
        val viewStub = findViewById<ViewStub>(R.id.stub_import)!!
        inflatedView = viewStub.inflate()
        val cancel = inflatedView?.findViewById<TextView>(R.id.cancel)
        val reg = inflatedView?.findViewById<TextView>(R.id.reg)
        // OR-ing the flag underlines the register link while keeping the paint's other flags.
        reg?.paint?.let { it.flags = it.flags or Paint.UNDERLINE_TEXT_FLAG }
        cancel?.setOnClickListener {
            finish()
        }
        reg?.setOnClickListener {
            // Opens login with 1 and an empty source string.
            PageNavigator.openLogin(this, 1, "")
        }
    }


    private fun showUserInfoFragment(fragment: UserInfoFragment) {
        showFragment(fragment, false)
    }

    companion object {
        const val KEY_MOBILE = "mobile"
        const val KEY_PASS = "pass"
        const val KEY_UPDATE_CUST_UUID = "updateCustomerUuid"
    }

}
