package com.mimedor.mktapp.ui.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import anger.AccountManager
import anger.CommonDialog
import anger.RequestCallback
import art.ResourceHelper
import com.google.gson.Gson
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.account.XHSBAccount
import constant.BaseActivity
import northern.AppPreferences
import operating.ActivityUserInfoBinding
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

    private var dialog: CommonDialog? = null

    private var needUpdate: Boolean = false

    var mobile = ""
    var pass = ""
    private var customerUuid = ""

    override fun layoutResId(): Int {
        mobile = intent.getStringExtra(KEY_MOBILE)?.toString().toString()
        pass = intent.getStringExtra(KEY_PASS)?.toString().toString()
        customerUuid = intent.getStringExtra(KEY_UPDATE_CUST_UUID)?.toString().toString()
        return 2131493527
    }

    fun initView() {
        binding.header.setAction {
            if (customerUuid == "0") {
                submitLogin()
            } else {
                showUpdateDialog()
            }
        }
        setupContent()
    }

    private fun showUpdateDialog() {
        val builder = CommonDialog.Builder()
        builder.setLayout(2131558772)
        builder.setTitle(ResourceHelper.getString(2131755833))
        builder.setCancelText(ResourceHelper.getString(2131755829))
        builder.setConfirmText(ResourceHelper.getString(2131755832))
        builder.setContent(ResourceHelper.getString(2131755821))
        dialog = builder.build(this)
        dialog?.setOnButtonClickListener { itemId ->
            when (itemId) {
                anger.R.id.negative -> {
                    dialog?.dismiss()
                }

                anger.R.id.positive -> {
                    dialog?.dismiss()
                    needUpdate = false
                    submitLogin()
                }
            }
        }
        dialog?.show()
    }

    private fun submitLogin() {
        AccountManager.getInstance().login(
            this,
            mobile,
            pass,
            needUpdate,
            object : RequestCallback<Any> {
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
            binding.header.setTitle(getString(2131757469))
            binding.contentView.setVisibility(View.GONE)
            inflateStubView()
            return
        }


        binding.header.setTitle(getString(2131757470))

        setFragmentTag("userinfoFragment")


        userInfoFragment = UserInfoFragment()
        userInfoFragment?.customerUuid = customerUuid
        userInfoFragment?.setOnResultListener {
            // 是否需要更新
            val cityUuid = it as Int
            if (cityUuid == 0) {
                binding.header.setTitle(getString(2131756214))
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
                binding.header.performBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun inflateStubView() {
        val viewStub = findViewById<ViewStub>(R.id.stub_import)
        inflatedView = viewStub.inflate()
        val cancel = inflatedView?.findViewById<TextView>(R.id.cancel)
        val reg = inflatedView?.findViewById<TextView>(R.id.reg)
        reg?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        cancel?.setOnClickListener {
            finish()
        }
        reg?.setOnClickListener {
            AccountManager.getInstance().openRegister(this)
        }
    }


    private fun showUserInfoFragment(fragment: UserInfoFragment) {
        if (this.currentFragmentManager() == null) {
            this.setCurrentFragmentManager(supportFragmentManager)
        }
        this.updateTransaction(currentFragmentManager()?.shamoy())
        if (this.currentFragmentManager()?.findFragmentByTag(this.fragmentTag()) == null && !fragment.isAdded) {
            try {
                currentTransaction()?.munich(anger.R.id.content, fragment, this.fragmentTag())
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        if (this.currentFragment() != null) {
            currentTransaction()?.biform(this.currentFragment()!!)
        }
        currentTransaction()?.intersexuality(fragment)
        currentTransaction()?.interrogator()
    }

    companion object {
        const val KEY_MOBILE = "mobile"
        const val KEY_PASS = "pass"
        const val KEY_UPDATE_CUST_UUID = "updateCustomerUuid"
    }

}
