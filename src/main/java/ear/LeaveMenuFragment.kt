/*
 * Shows a header titled with the leave menu string over a RecyclerView of three HomeItem entries,
 * bound by HomeItemAdapter. Each entry carries a lambda that builds a new fragment and passes it
 * to the host activity's showFragment. LeaveQueryFragment and LeaveSettleFragment are import
 * aliases of the same LeaveRecordFragment class, so the first two entries open that same type.
 */
package ear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.home.HomeItem
import ear.LeaveRecordFragment as LeaveQueryFragment
import ear.LeaveRecordFragment as LeaveSettleFragment
import operating.RecyclerHeaderBinding as FragmentLeaveMenuBinding
import range.HomeItemAdapter

class LeaveMenuFragment : BaseFragment() {
    val binding by lazy { FragmentLeaveMenuBinding.inflate(layoutInflater) }
    var adapter: HomeItemAdapter? = null // 适配器

    override fun getLayoutId(): Int = R.layout.fragment_leave_menu

    override fun initData() { }

    override fun initView() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 设置标题
        binding.header.setTitle(getString(R.string.leave_menu_title))
        initMenu()
        return binding.root
    }

    // 初始化菜单子项：绑定点击事件跳转
    fun initMenu() {
        val menuItems = ArrayList<HomeItem>().apply {
            add(HomeItem(
                null,
                getString(R.string.leave_query),
                3,
                {
                    // A new fragment instance is created on each tap, so no state carries between
                    // visits.
                    val f = LeaveQueryFragment()
                    hostActivity?.showFragment(f)
                }
            ))
            add(HomeItem(
                null,
                getString(R.string.leave_settle),
                3,
                {
                    val f = LeaveSettleFragment()
                    hostActivity?.showFragment(f)
                }
            ))
            add(HomeItem(
                null,
                getString(R.string.marriage_leave_query),
                3,
                {
                    val f = MarriageLeaveQueryFragment()
                    hostActivity?.showFragment(f)
                }
            ))
        }

        // 绑定适配器
        adapter = HomeItemAdapter(menuItems)
        // The items are rebuilt on every onCreateView call, so a recreated view gets a fresh
        // adapter.
        binding.recyclerView.setAdapter(adapter)
    }
}
