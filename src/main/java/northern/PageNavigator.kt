/*
 * Opens the app's screens through explicit intents: login, user info and web pages start for a
 * result with the caller's values as extras, while main and forgot-password screens start without
 * one. Each method builds a fresh Intent; all but openMain need an Activity.
 */
package northern

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.mimedor.mktapp.ui.activity.XHSBForgetPasswordActivity
import com.mimedor.mktapp.ui.activity.XHSBLoginActivity
import com.mimedor.mktapp.ui.activity.XHSBMainActivity
import com.mimedor.mktapp.ui.activity.XHSBUserInfoActivity
import com.mimedor.mktapp.ui.activity.XHSBWebActivity

object PageNavigator {


    @JvmStatic
    fun openLogin(activity: Activity, init: Int, fromPage: String) {
        val intent = Intent()
        intent.setClass(activity, XHSBLoginActivity::class.java)
        intent.putExtra("INIT_PAGE", init)
        intent.putExtra("FROM_PAGE", fromPage)
        // Results come back to the calling activity's onActivityResult under request code 1005.
        activity.startActivityForResult(intent, 1005)
    }

    @JvmStatic
    fun openUserInfo(context: Activity, mobile: String?, pass: String?, updateCustomerUuid: String?) {
        val intent = Intent()
        intent.setClass(context, XHSBUserInfoActivity::class.java)
        intent.putExtra("mobile", mobile)
        intent.putExtra("pass", pass)
        intent.putExtra("updateCustomerUuid", updateCustomerUuid)
        // User info and web pages share request code 0x3e8 (1000), so a result handler cannot tell
        // them apart by code alone.
        context.startActivityForResult(intent, 0x3e8)
    }

    @JvmStatic
    fun openWeb(context: Activity,title:String?,id:String?,key:String?) {
        val intent = Intent()
        intent.setClass(context, XHSBWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("id",id)
        intent.putExtra("key",key)

        context.startActivityForResult(intent, 0x3e8)
    }

    @JvmStatic
    fun openMain(context: Context) {
        val intent = Intent()
        intent.setClass(context, XHSBMainActivity::class.java)
        context.startActivity(intent)
    }
    @JvmStatic
    fun openForgetPassword(activity: Activity) {
        val intent = Intent()
        intent.setClass(activity, XHSBForgetPasswordActivity::class.java)
        activity.startActivity(intent)
    }


}
