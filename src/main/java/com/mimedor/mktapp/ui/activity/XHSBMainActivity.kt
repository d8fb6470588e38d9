/*
 * Runs the main screen as four tabs (home, product list, member, mine) hosted in one container and
 * driven by a TabAdapter list. A tab tap, onTabSelected or a 1005 activity result calls one of the
 * show methods. That method sets selectedIndex and shows a fragment created on first use. The
 * caller then copies selectedIndex into the adapter and redraws it. The member tab needs a stored
 * login; without one the login screen opens and selectedIndex keeps its old value. Back pops
 * fragments first and, at the root, asks to exit and clears stored login data.
 */
package com.mimedor.mktapp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.mimedor.mktapp.R
import constant.BaseActivity
import ear.HomeFragment
import ear.MineFragment
import ear.ProductListFragment
import immediate.DialogListener
import northern.AppPreferences
import northern.PageNavigator
import operating.WelfareListBinding as ActivityMainBinding
import range.TabAdapter
import ear.AlertFragment as MemberFragment

class XHSBMainActivity : BaseActivity() {

    val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    var adapter: TabAdapter? = null

    /**
     * Index of the shown tab, 0 to 3; the show methods set it and the tap handlers push it into
     * the adapter's highlight.
     */
    var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupAdapter()
        showHomeFragment()
    }

    override fun layoutResId(): Int {
        return R.layout.activity_xhsb_main
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    private var homeFragment: HomeFragment? = null

    private var productListFragment: ProductListFragment? = null

    private var memberFragment: MemberFragment? = null

    private var mineFragment: MineFragment? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // With entries on the back stack, handleBack takes the key and false is returned;
                // only at the root does the exit dialog appear.
                if (manager?.backStackEntryCount!! > 0) {
                    handleBack()
                    return false
                }

                // Confirming wipes token and user and closes all activities in the task;
                // cancelling leaves everything as it is.
                showConfirm(getString(R.string.exit_confirm), object : DialogListener {
                    override fun onCancel() {

                    }

                    override fun onConfirm() {
                        // 对登录信息进行清空
                        AppPreferences.getInstance().setLoginToken("")
                        AppPreferences.getInstance().setLoginUser("")
                        finishAffinity()
                    }
                })
                return true
            }

        }

        return super.onKeyDown(keyCode, event)
    }

    fun showHomeFragment() {
        selectedIndex = 0
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        showFragment(homeFragment, false)
    }

    fun showProductListFragment(shopCode: String = "") {
        selectedIndex = 1
        if (productListFragment == null) {
            // The shop code is passed on creation. Later calls overwrite the arguments with it
            // under "type". For example, calling with "A1" and then with no code leaves "type" set
            // to "" on the same instance.
            productListFragment = ProductListFragment.newInstance(shopCode)
        } else {
            val bundle = Bundle()
            bundle.putString("type", shopCode)
            productListFragment?.arguments = bundle
        }
        showFragment(productListFragment, false)
    }

    fun showMemberFragment(shopCode: String = "") {
        // When logged out, selectedIndex is left alone. After tapping tab 2 from tab 1, the
        // adapter still highlights tab 1 while login opens with 0 and "ALERT_PAGE".
        if (AppPreferences.getInstance().isLogin()) {
            selectedIndex = 2
            if (memberFragment == null) {
                memberFragment = MemberFragment()
            }
            showFragment(memberFragment, false)
        } else {
            host?.let {
                PageNavigator.openLogin(it, 0, "ALERT_PAGE")
            }
        }
    }

    fun showMineFragment() {
        selectedIndex = 3
        if (mineFragment == null) {
            mineFragment = MineFragment()
        }
        showFragment(mineFragment, false)
    }

    fun onTabSelected(index: Int, params: String) {
        when (index) {
            0 -> {
                showHomeFragment()
            }
            1 -> {
                showProductListFragment(params)
            }
            2 -> {
                showMemberFragment(params)
            }
            3 -> {
                showMineFragment()
            }
        }

        adapter?.selectedIndex = selectedIndex
        adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 1 to 3 switch to home, product list or member. Code 4 only rebuilds the
        // mine menu, and only if that fragment exists. Other codes are ignored.
        if (requestCode == 1005) {
            when (resultCode) {
                1 -> {
                    showHomeFragment()
                }
                2 -> {
                    showProductListFragment()
                }
                3 -> {
                    showMemberFragment()
                }
                4 -> {
                    mineFragment?.buildMenu()
                }
            }
        }

    }

    private fun setupAdapter() {
        adapter = TabAdapter(this)
        binding.recyclerView.setAdapter(adapter)
        // Taps pass no shop code, so the product list gets "" here, unlike onTabSelected, which
        // forwards params.
        adapter?.setOnItemClickListener { _, _, pos ->
            when (pos) {
                0 -> {
                    showHomeFragment()
                }
                1 -> {
                    showProductListFragment()
                }
                2 -> {
                    showMemberFragment()
                }
                3 -> {
                    showMineFragment()
                }
            }
            adapter?.selectedIndex = selectedIndex
            adapter?.notifyDataSetChanged()
        }
    }
}
