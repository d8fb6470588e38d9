package shade

import android.widget.TextView
import com.mimedor.mktapp.R
import ear.BaseFragment

/**
 * The account's page inside XHSBUserInfoActivity: it shows the customer it was given. The activity
 * hands it a listener for its answer (0: nothing to update, else the account is signed in again).
 */
class UserInfoFragment : BaseFragment() {

    var customerUuid: String = ""

    var onResult: ((Any) -> Unit)? = null

    fun setOnResultListener(listener: (Any) -> Unit) {
        onResult = listener
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_info

    override fun initView() {
        contentView.findViewById<TextView>(R.id.userInfoCustomer)!!.text = customerUuid
    }

    override fun initData() {}
}
