/*
 * Builds a fixed menu of four HomeItem entries and shows them through HomeItemAdapter in
 * applyList. Three entries open an apply screen through ApplyNavigator.startApply with a title, a
 * subtitle and a type code. The fourth entry has an empty click action.
 */
package ear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.home.HomeItem
import operating.FragmentApplyBinding
import range.HomeItemAdapter

class ApplyFragment: BaseFragment() {
    /**
     * Lazy, so one binding object serves every onCreateView call on this instance, and
     * setupAdapter's access to it is what first inflates it.
     */
    private val binding: FragmentApplyBinding by lazy { FragmentApplyBinding.inflate(layoutInflater) }



    override fun getLayoutId(): Int= R.layout.next

    override fun initView() {

    }



    override fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter is attached before the root is returned, so the list is populated when the
        // view is shown.
        setupAdapter()
        return binding.root
    }

    lateinit var adapter: HomeItemAdapter

    private fun setupAdapter() {
        val listData= mutableListOf<HomeItem>()
        listData.add(
            HomeItem(null, getString(R.string.leave_work_col), 3) {
                // The last argument is the type code passed to the apply screen: "1" here, "3" for
                // outing, "2" for attendance exception. hostActivity!! throws if the fragment is
                // detached when tapped.
                northern.ApplyNavigator.startApply(hostActivity!!,
                    getString(R.string.leave_work_col),
                    getString(R.string. leave_work_class_Subtitle_col),"1")
            }
        )
        listData.add(
            HomeItem(null, getString(R.string.outing_apply_col), 3) {
                northern.ApplyNavigator.startApply(hostActivity!!,
                    getString(R.string.outing_apply_col),
                    getString(R.string. outing_apply_class_Subtitle_col),"3")
            }
        )
        listData.add(
            HomeItem(null, getString(R.string.attendance_exception_col), 3) {
                northern.ApplyNavigator.startApply(hostActivity!!,
                    getString(R.string.attendance_exception_col),
                    getString(R.string. attendance_exception_class_Subtitle_col),"2")
            }
        )
        // Tapping this entry does nothing, and it passes 2 where the others pass 3.
        listData.add(
            HomeItem(null, getString(R.string.hr_service_col), 2) {
            }
        )
        adapter = HomeItemAdapter(listData)
        binding.applyList.setAdapter(adapter)
    }
}
