package ear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimedor.mktapp.model.home.HomeItem
import ear.LeaveRecordFragment as LeaveQueryFragment
import ear.LeaveRecordFragment as LeaveSettleFragment
import operating.RecyclerHeaderBinding as FragmentLeaveMenuBinding
import range.HomeItemAdapter

class LeaveMenuFragment : BaseFragment() {
    val binding by lazy { FragmentLeaveMenuBinding.inflate(layoutInflater) }
    /**
     * Null until initMenu runs.
     */
    var adapter: HomeItemAdapter? = null // 适配器

    override fun getLayoutId(): Int = 2131493497

    override fun initData() { }

    override fun initView() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 设置标题
        binding.header.setTitle(getString(2131757390))
        // Runs on every onCreateView and rebuilds the list and adapter each time.
        initMenu()
        return binding.root
    }

    // 初始化菜单子项：绑定点击事件跳转
    fun initMenu() {
        // Items are listed in insertion order. Each tap creates a new fragment instance and pushes
        // it through the hosting activity.
        val menuItems = ArrayList<HomeItem>().apply {
            add(HomeItem(
                null,
                getString(2131757354),
                3,
                {
                    val f = LeaveQueryFragment()
                    hostActivity?.showFragment(f)
                }
            ))
            add(HomeItem(
                null,
                getString(2131757358),
                3,
                {
                    val f = LeaveSettleFragment()
                    hostActivity?.showFragment(f)
                }
            ))
            add(HomeItem(
                null,
                getString(2131757357),
                3,
                {
                    val f = MarriageLeaveQueryFragment()
                    hostActivity?.showFragment(f)
                }
            ))
        }

        // 绑定适配器
        adapter = HomeItemAdapter(menuItems)
        binding.recyclerView.setAdapter(adapter)
    }
}
