/*
 * Keeps app settings and the login state in one private SharedPreferences file, behind a single
 * instance handed out by attachedInstance. Writes go through saveString and saveBoolean using
 * apply, which queues the write instead of blocking. Reads fall back to a default when nothing is
 * stored. saveLogin sets the login keys together and logout clears them together. loadAccount
 * parses the JSON that saveLogin or setLoginUser wrote.
 */
package northern

import android.content.Context
import android.content.SharedPreferences

import art.AppHolder

import com.google.gson.Gson
import com.mimedor.mktapp.model.account.XHSBAccount

class AppPreferences private constructor() {


    /**
     * attachedInstance sets this before returning the instance, and the constructor is private.
     * The !! in the save methods relies on that.
     */
    var preferences: SharedPreferences? = null

    /**
     * Held in memory only: saveLogin sets these and logout empties them. They are never read back
     * from the stored keys.
     */
    var mobile: String = ""
    var pass: String = ""


    fun saveString(type: String, value: String) {
        val editor: SharedPreferences.Editor = preferences!!.edit()
        editor.putString(type, value)
        editor.apply()
    }

    /**
     * Returns "" when no preferences are attached or the key is absent.
     */
    fun getString(type: String): String =
        if (preferences != null) preferences!!.getString(type, "").toString() else ""

    fun getBoolean(type: String, defValue: Boolean): Boolean {
        val result = preferences?.getBoolean(type, defValue) ?: defValue
        return result
    }


    /**
     * XHSBAccount
     *
     * @return 当前缓存中的用户信息
     */
    fun loadAccount(): XHSBAccount? {
        // Reads the LOGIN_ACCOUNT key, which logout sets to "".
        return Gson().fromJson<XHSBAccount>(getString("LOGIN_ACCOUNT"), XHSBAccount::class.java)
    }



    fun getString(type: String, defaultValue: String):String {
        return if (preferences != null) preferences!!.getString(type, defaultValue).toString() else ""
    }

    fun getBoolean(type: String): Boolean {
        var result = false
        if (preferences != null) {
            result = preferences!!.getBoolean(type, false)
        }
        return result
    }

    fun saveLogin(mobile: String, pass: String, flag: Boolean, hasBlank: String) {
        this.mobile = mobile
        this.pass = pass
        saveString("LOGIN_NAME", mobile)
        // Without flag the password key is blanked, so a password from an earlier login is not
        // kept under it.
        if (flag) {
            saveString("LOGIN_PASS", pass)
        } else {
            saveString("LOGIN_PASS", "")
        }
        saveBoolean("LOGIN_STATUS", true)
        // The account JSON carries mobile and pass whichever way flag is set. Its first field is
        // null.
        val account = XHSBAccount(null, mobile, pass)
        val result = Gson().toJson(account)
        saveString("LOGIN_ACCOUNT", result)
        // Only "1" sets the flag. Any other value leaves an earlier true in place until logout
        // resets it.
        if (hasBlank == "1") {
            saveBoolean("userHasBlack", true)
        }
    }


    fun saveBoolean(type: String, value: Boolean) {
        val editor: SharedPreferences.Editor = preferences!!.edit()
        editor.putBoolean(type, value)
        editor.apply()
    }

    fun isVpnAllowed(): Boolean {
        return getBoolean("userAllowVPN", false);
    }

    fun isBlacklisted(): Boolean {
        return getBoolean("userHasBlack", false);
    }

    fun isInBside(): Boolean {
        return getBoolean("userAlreadyInBside", false);
    }

    fun isLoggedIn(): Boolean {
        return getBoolean("LOGIN_STATUS", false);
    }
    /**
     * Resets the account, the black flag and the login status. LOGIN_NAME and LOGIN_PASS keep
     * their values.
     */
    fun logout() {
        mobile = ""
        pass = ""
        saveString("LOGIN_ACCOUNT", "");
        saveBoolean("userHasBlack", false)
        saveBoolean("LOGIN_STATUS", false)
    }

    fun putString(type: String, value: String) = saveString(type, value)

    fun putBoolean(type: String, value: Boolean) = saveBoolean(type, value)

    /** The token of the signed-in session; cleared on sign-out. */
    fun setLoginToken(token: String) = saveString("LOGIN_PASS", token)

    /** The signed-in user as loadAccount reads it; cleared on sign-out. */
    fun setLoginUser(user: String) = saveString("LOGIN_ACCOUNT", user)

    fun isLogin(): Boolean = isLoggedIn()

    fun saveLoginInfo(mobile: String, pass: String, flag: Boolean, hasBlank: String) =
        saveLogin(mobile, pass, flag, hasBlank)

    /** Whether the login page has already had the password's expiry checked. */
    fun hasCheckedPassword(): Boolean = getBoolean("PASSWORD_CHECKED")

    /** Whether the stored account asks for its password's expiry to be checked at login. */
    fun needsPasswordCheck(): Boolean = getBoolean("PASSWORD_CHECK")

    /** Whether this user is kept from the account SDK. */
    fun isSdkBlocked(): Boolean = isBlacklisted()

    /** Whether the account SDK may be used for this user. */
    fun isSdkAllowed(): Boolean = getBoolean("SDK_ALLOWED")

    companion object {
        private val instance: AppPreferences = AppPreferences()

        //线程安全单例模式
        @Synchronized
        fun attachedInstance(): AppPreferences{
            // The preferences are attached again from the application context on every call.
            // @Synchronized makes callers on different threads take turns.
            val context = AppHolder.getContext().applicationContext
            val sp = context.getSharedPreferences(
                "ZLGT_SP",
                Context.MODE_PRIVATE
            )
            instance.preferences = sp
            return instance
        }

        // @JvmStatic lets Java call AppPreferences.getInstance() directly.
        @JvmStatic
        fun getInstance(): AppPreferences = attachedInstance()
    }
}
