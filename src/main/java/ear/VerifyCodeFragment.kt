/*
 * initView wires two buttons. Get code checks the phone and asks AuthApi.sendCode to send a code
 * with type 2, then toasts the server's message or the error. Next checks the phone and the code
 * and hands both, with "1", to the host's showResetPasswordFragment. hostActivity is nullable, so
 * with no host the toasts and the next step are skipped.
 */
package ear

import android.widget.EditText
import android.widget.TextView
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.response.XHSBResponse
import com.mimedor.mktapp.ui.activity.XHSBForgetPasswordActivity
import leaf.AuthApi
import tie.ResponseCallback

/**
 * The forget-password screen's first step: a code is sent to the phone, and the phone with the code
 * typed goes on to the new password ([ResetPasswordFragment], reset through AuthApi, "1").
 */
class VerifyCodeFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_verify_code

    override fun initView() {
        val phone = contentView.findViewById<EditText>(R.id.verifyPhoneInput)!!
        val code = contentView.findViewById<EditText>(R.id.verifyCodeInput)!!
        contentView.findViewById<TextView>(R.id.verifyGetCode)!!.setOnClickListener {
            // Only the trimmed length is checked, so any 11 characters pass.
            if (phone.text.toString().trim().length != 11) {
                hostActivity?.showToast(getString(R.string.verify_phone_wrong))
                return@setOnClickListener
            }
            AuthApi.sendCode(hostActivity, phone.text.toString().trim(), 2, object : ResponseCallback {
                override fun onResponse(response: XHSBResponse) {
                    // A null message shows an empty toast.
                    hostActivity?.showToast(response.message ?: "")
                }

                override fun onError(code: Int, message: String) {
                    hostActivity?.showToast(message)
                }
            })
        }
        // Next needs the host to be the forget-password activity, which shows the reset step.
        contentView.findViewById<TextView>(R.id.verifyNext)!!.setOnClickListener {
            if (phone.text.toString().trim().length != 11 || code.text.toString().trim().isEmpty()) {
                hostActivity?.showToast(getString(R.string.verify_code_empty))
                return@setOnClickListener
            }
            (hostActivity as XHSBForgetPasswordActivity?)?.showResetPasswordFragment(
                phone.text.toString().trim(), code.text.toString().trim(), "1")
        }
    }

    override fun initData() {}
}
