/*
 * Builds the profile screen: a RecyclerView menu of HomeItem entries, plus a headline and notice
 * text that change with login state. buildMenu reads the login state from AccountManager and adds
 * a sign-out entry and shows loginButton only when logged in. It then fills noticeText through
 * showLoggedIn or showLoggedOut and installs a fresh HomeItemAdapter. Both logout routes call
 * buildMenu again afterwards, so the list and texts follow the new state: the confirmed sign-out
 * entry goes through signOut's server call, and loginButton logs out locally only.
 */
package ear

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.home.HomeItem
import com.mimedor.mktapp.model.response.XHSBResponse
import immediate.DialogListener
import northern.AppPreferences as AccountManager
import northern.PageNavigator
import operating.FragmentMineBinding
import range.HomeItemAdapter

class MineFragment : BaseFragment() {
    /**
     * Lazy, so the view tree is inflated on first access and the same root is reused if
     * onCreateView runs again for this instance.
     */
    val binding: FragmentMineBinding by lazy {
        FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initData() {}

    override fun initView() {}

    // 定义适配器
    lateinit var adapter: HomeItemAdapter

    // 构建菜单列表的方法
    fun buildMenu(){
        // 创建菜单项列表
        val menuItems = mutableListOf<HomeItem>()

        // 添加"我的收藏"菜单项
        menuItems.add(HomeItem(
            image = null,
            text = getString(R.string.my_favorites),
            type = 3, // 菜单项类型
            action = {
                if(AccountManager.getInstance().isLoggedIn()){
                    // Favorites open only for a logged-in account; otherwise the login page opens
                    // with the same arguments as the login link in showLoggedOut.
                    hostActivity?.showFragment(FavoritesFragment(), addToStack = true)
                }else{
                    hostActivity?.let { PageNavigator.openLogin(it, 0, "MY_PAGE") }
                }
            }
        ))

        // 添加"我的排队"菜单项
        menuItems.add(HomeItem(
            image = null,
            text = getString(R.string.my_queue),
            type = 3, // 菜单项类型
            action = {
                hostActivity?.showFragment(QueueFragment(), addToStack = true)
            }
        ))

        // 添加"商品收藏"菜单项
        menuItems.add(HomeItem(
            image = null,
            text = getString(R.string.product_collection),
            type = 1, // 菜单项类型
            action = {
                // 商品收藏点击事件
            }
        ))

        // 添加"设置"菜单项
        menuItems.add(HomeItem(
            image = null,
            text = getString(R.string.settings),
            type = 3, // 菜单项类型
            action = {
                hostActivity?.showFragment(SettingsFragment(), addToStack = true)
            }
        ))

        // 添加"退出登录"菜单项
        if(AccountManager.getInstance().isLoggedIn()){
            // Added only when logged in, so the menu has five entries when logged in and four
            // otherwise.
            menuItems.add(HomeItem(
                image = null,
                text = getString(R.string.sign_out),
                type = 3, // 菜单项类型
                action = {
                    hostActivity?.showConfirm(getString(R.string.confirm_sign_out), object : DialogListener {
                        // Confirming does not log out directly; signOut clears local state only
                        // after the server answers with code 0.
                        override fun onConfirm() {
                            // 调用signOut方法处理登出逻辑
                            signOut()
                        }
                        override fun onCancel() {
                            // 取消操作，不执行任何操作
                        }
                    })
                }
            ))

            // 显示登录按钮
            binding.loginButton.visibility = View.VISIBLE

            // 更新UI为登录状态
            showLoggedIn()
        }else{
            // 隐藏登录按钮
            binding.loginButton.visibility = View.GONE

            // 更新UI为游客模式
            showLoggedOut()
        }

        // 创建适配器
        adapter = HomeItemAdapter(menuItems)

        // 设置RecyclerView的适配器
        binding.recycler.adapter = adapter
    }

    /**
     * 用户登出
     */
    fun signOut(){
        // Returns silently, with no request and no message, when there is no stored account, the
        // phone is null or empty, or the password is empty.
        val account = AccountManager.getInstance().loadAccount() ?: return
        val phone = account.phone
        phone?.let {
            if (it.isEmpty()) return
            val password = account.password
            if (password.isEmpty()) return
            leaf.AuthApi.signOut(hostActivity, account.phone, account.password, object : tie.ResponseCallback{
                override fun onResponse(response: XHSBResponse) {
                    // Code 0 counts as success: local state is cleared first, so the rebuilt menu
                    // drops the sign-out entry and switches to the logged-out text.
                    if(response.code==0){
                        AccountManager.getInstance().logout()
                        // 构建菜单
                        buildMenu()
                    }else{
                        // A non-zero code with a null message shows nothing to the user.
                        response.message?.let { hostActivity?.showMessage(it) }
                    }
                }

                // Request failures are only reported as a message, and the stored account stays
                // logged in.
                override fun onError(code: Int, message: String) {
                    hostActivity?.showMessage(message)
                }

            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * buildMenu runs before the root is returned, so binding is inflated and filled before the
     * view is attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 构建菜单
        buildMenu()

        // 显示Toolbar
        hostActivity?.setHeaderVisible(true)

        // Logs out only in local storage, without calling AuthApi, then rebuilds the menu in the
        // logged-out form.
        binding.loginButton.setOnClickListener {
            AccountManager.getInstance().logout()
            
            // 构建菜单
            buildMenu()
        }
        return binding.root
    }

    /**
     * 登录后显示的内容
     */
    fun showLoggedIn(){
        // 设置标题
        binding.headline.text = getString(R.string.my_profile)

        // 设置登录后的用户信息
        val account = AccountManager.getInstance().loadAccount() ?: return
        // If the phone is null or empty, the headline is already set but noticeText keeps whatever
        // text it held before.
        val phone = account.phone
        phone?.let {
            if (!it.isEmpty()) {
                val encryptedPhone = northern.CommonUtil.maskPhone(account.phone)
                binding.noticeText.text = getString(R.string.login_notice_format, encryptedPhone)
                // Ends the method early after setting the masked notice.
                return
            }
        }

    }

    /**
     * 未登录状态下的内容显示
     */
    fun showLoggedOut(){
        // 创建未登录状态提示文字
        val signNow = getString(R.string.sign_now)
        val loginNow = getString(R.string.login_now)
        val loginNoticeText = getString(R.string.login_notice)
        val spannableString = SpannableString(loginNoticeText)

        // 高亮"登录"文字
        val loginStart = loginNoticeText.indexOf(loginNow)
        // Both positions are searched in the same notice string. For example, if login_now starts
        // at index 5 and has length 2, the span below covers indices 5 to 7 with the end excluded.
        val signStart = loginNoticeText.indexOf(signNow)

        // If either word is missing from the notice, no spans are set and noticeText is left
        // unchanged, possibly still showing an earlier logged-in notice.
        if (loginStart != -1 && signStart != -1) {
            val loginClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 跳转到登录页面
                    hostActivity?.let { PageNavigator.openLogin(it, 0, "MY_PAGE") }
                    if (widget is TextView) {
                        // hostActivity!! requires the fragment to be attached when the span is
                        // tapped or drawn, or it throws.
                        widget.highlightColor = ContextCompat.getColor(hostActivity!!, R.color.text_tertiary)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Each draw colors the link text, underlines it and removes any shadow.
                    ds.color = ContextCompat.getColor(hostActivity!!, R.color.textPrimary)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }
            }
            // The span length is the length of login_now, counted from where
            // login_now begins.
            spannableString.setSpan(loginClickableSpan, loginStart, loginStart + loginNow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 高亮"注册"文字
            val signClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 跳转到注册页面
                    hostActivity?.let { PageNavigator.openLogin(it, 1, "MY_PAGE") }
                    if (widget is TextView) {
                        widget.highlightColor = ContextCompat.getColor(hostActivity!!, R.color.text_tertiary)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(hostActivity!!, R.color.textPrimary)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }
            }
            spannableString.setSpan(signClickableSpan, signStart, signStart + signNow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.noticeText.text = spannableString
            // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
            // onClick handlers.
            binding.noticeText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
