package ear

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import immediate.DialogListener
import operating.FragmentSubmitBinding

class SubmitFragment : BaseFragment() {
    val binding by lazy { FragmentSubmitBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = 2131493504

    override fun initData() { }

    override fun initView() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        return binding.root
    }

    // 点击事件：显示加载 → 3秒后隐藏 → 弹出提示
    private fun onSubmitClick(v: View) {
        hostActivity?.showLoading()
        // A fixed 3000 ms delay stands in for the loading period. No work runs during it.
        Handler().postDelayed({
            onSubmitFinished()
        }, 3000)
    }

    /**
     * Loading is hidden before the dialog is shown. Confirm then leaves the screen.
     */
    private fun onSubmitFinished() {
        hostActivity?.hideLoading()
        hostActivity?.showConfirm(getString(2131757464), object : DialogListener {
            override fun onCancel() { }

            override fun onConfirm() {
                hostActivity?.handleBack()
            }
        })
    }
}
