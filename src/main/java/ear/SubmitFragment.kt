/*
 * Simulates a submission: the button shows the host's loading indicator, and after a fixed 3000 ms
 * delay the indicator is hidden and a confirm dialog appears whose confirm navigates back.
 */
package ear

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimedor.mktapp.R
import immediate.DialogListener
import operating.FragmentSubmitBinding

class SubmitFragment : BaseFragment() {
    val binding by lazy { FragmentSubmitBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = R.layout.fragment_submit

    override fun initData() { }

    override fun initView() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        return binding.root
    }

    // 点击事件：显示加载 → 3秒后隐藏 → 弹出提示
    private fun onSubmitClick(v: View) {
        hostActivity?.showLoading()
        // Handler() binds to the looper of the calling thread, here the main thread running the
        // click listener, so onSubmitFinished runs on the UI thread.
        Handler().postDelayed({
            onSubmitFinished()
        }, 3000)
    }

    private fun onSubmitFinished() {
        hostActivity?.hideLoading()
        hostActivity?.showConfirm(getString(R.string.submit_done), object : DialogListener {
            override fun onCancel() { }

            override fun onConfirm() {
                hostActivity?.handleBack()
            }
        })
    }
}
