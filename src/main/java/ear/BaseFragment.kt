/*
 * Base fragment that inflates a layout chosen by its subclass, then runs the subclass's view setup
 * followed by its data setup. onCreate caches the child fragment manager, the parent fragment
 * (only when it is also a BaseFragment) and the host activity. onCreateView then fills
 * contentView.
 */
package ear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import constant.HostActivity

abstract class BaseFragment : Fragment() {

    lateinit var contentView: View

    lateinit var childFm: FragmentManager

    abstract fun initView() // 初始化界面
    abstract fun initData()

    var hostActivity: HostActivity? = null
    abstract fun getLayoutId(): Int

    var className: String = javaClass.simpleName
    var parentBase: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = parentFragment
        childFm = childFragmentManager
        if (fragment is BaseFragment) {
            this.parentBase = fragment
        }
        // The cast throws ClassCastException when the attached activity is not a HostActivity. A
        // null activity gives null.
        hostActivity = activity as HostActivity?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Because no parent is passed, the root layout params from the XML are not applied.
        contentView = inflater.inflate(getLayoutId(), null)
        initView()
        initData()
        return contentView
    }
}
