/*
 * Collects a new password twice, lets the user show or hide each field, checks the pair and sends
 * it to one of two reset backends chosen by a launch argument. The phone number, an extra data
 * value and the backend flag are read from the arguments when the view is created, and the submit
 * handler uses them later. Both backends lead to the same success dialog, whose confirm button
 * closes the host activity. Failures appear as toasts.
 */
package ear

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.response.XHSBResponse
import immediate.DialogListener
import leaf.AuthApi
import northern.AppUtils
import operating.ResetPasswordBinding
import tie.ResponseCallback

class ResetPasswordFragment : BaseFragment() {

    private val lazyBinding by lazy {
        ResetPasswordBinding.inflate(layoutInflater)
    }
    /**
     * Each flag tracks whether its field currently shows plain text. The toggles flip it before
     * choosing the icon and input type.
     */
    private var passwordVisible = false
    private var confirmVisible = false
    private var mobile = ""
    private var data = ""
    private var apackage = ""
    override fun getLayoutId(): Int = R.layout.incident_fragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the arguments bundle itself is null, the safe call yields null and toString turns it
        // into the text "null". Each field then holds "null" instead of its default.
        mobile = arguments?.getString("KEY_MOBILE_VALUE", "").toString()
        data = arguments?.getString("KEY_DATA_VALUE", "").toString()
        // A missing package flag defaults to "1", which routes the reset through AuthApi.
        apackage = arguments?.getString("KEY_APACKAGE_VALUE", "1").toString()

        binding.ivPasswordEye.setOnClickListener {
            onEyeToggle(it)
        }
        binding.ivConfirmEye.setOnClickListener {
            onConfirmEyeToggle(it)
        }
        binding.btnSubmit.setOnClickListener {
            onSubmit(it)
        }
        return binding.root
    }

    private fun onEyeToggle(view: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.ivPasswordEye.setImageResource(R.mipmap.eyelook_open_icon)
            // The class bit must be combined with a variation. The visible-password variation
            // shows the characters and the password variation masks them.
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.ivPasswordEye.setImageResource(R.mipmap.eyelook_close_icon)
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }


    private fun onConfirmEyeToggle(view: View) {
        confirmVisible = !confirmVisible
        if (confirmVisible) {
            binding.ivConfirmEye.setImageResource(R.mipmap.eyelook_open_icon)
            binding.etConfirmPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.ivConfirmEye.setImageResource(R.mipmap.eyelook_close_icon)
            binding.etConfirmPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }
    private fun onSubmit(view: View) {
        // Checks run in order: both fields non-empty after trimming, then equal, then
        // AppUtils.isValidPassword. The first failure shows a toast and stops. Because of the
        // trimming, "abc " and "abc" count as matching.
        if (binding.etPassword.text.toString().trim().isNotEmpty() && binding.etConfirmPassword.text.toString().trim().isNotEmpty()) {
            if (binding.etPassword.text.toString().trim() != binding.etConfirmPassword.text.toString().trim()) {
                hostActivity?.showToast("两个密码不一致")
                return
            }
            if (!AppUtils.isValidPassword(binding.etPassword.text.toString().trim())) {
                hostActivity?.showToast("密码不合规范")
                return
            }
            // The value "1" selects AuthApi. Any other value selects PasswordManager.
            if (apackage == "1") {
                resetWithService()
            }else {
                resetWithManager()
            }

        }else {
            hostActivity?.showToast("两个密码都需要填写")
        }

    }

    fun resetWithService() {
        val xMobilnet = binding.etPassword.text.toString().trim()
        // Only code 0 counts as success. Any other code shows the server message, and nothing is
        // shown when that message is null.
        AuthApi.resetPassword(hostActivity, mobile , xMobilnet , object : ResponseCallback {
            override fun onResponse(response: XHSBResponse) {
                if (response.code == 0) {
                    showResetSuccessDialog()
                }else {
                    // 输出错误
                    response.message?.let { hostActivity?.showToast(it) }
                }
            }

            override fun onError(code: Int, message: String) {
                hostActivity?.showToast(message)
            }
        })
    }
    fun showResetSuccessDialog() {
        // Cancel takes no action here, so only confirming closes the host activity.
        hostActivity?.showConfirm(getString(R.string.byte_reset), object : DialogListener {
            override fun onCancel() {

            }
            override fun onConfirm() {
                hostActivity?.finish()
            }
        })
    }
    fun resetWithManager() {
        val xNetwork = binding.etPassword.text.toString().trim()
        // Unlike the AuthApi path, this one also passes the data argument. requireActivity throws
        // if the fragment is no longer attached. The failure code is ignored and only the message
        // is shown.
        anger.PasswordManager.getInstance().resetPassword(requireActivity(), mobile, xNetwork, data, object : anger.RequestCallback<Any?> {
            override fun onSuccess(data: Any?) {
                showResetSuccessDialog()
            }

            override fun onFailure(code: String, message: String) {
                hostActivity?.showToast(message)
            }
        })
    }
    override fun initData() {

    }

    override fun initView() {

    }

    /**
     * Returns the same lazily inflated instance on every access, so listeners set in onCreateView
     * stay on these views.
     */
    val binding: ResetPasswordBinding
        get() = lazyBinding as ResetPasswordBinding
}
