package ear

import android.os.Bundle
import com.mimedor.mktapp.R

/**
 * The office main screen's tab 1: the record list of the type in its "type" argument ("leave",
 * "trip", "reimburse" or "work", as the home items hand it on; the reports, the tab's own list, when none is given).
 */
class ProductListFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_product_list

    override fun initView() {
        showList()
    }

    override fun initData() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) showList()
    }

    /** The type of the list shown now; a list is made again only when the type changes. */
    private var shownType: String? = null
    private var listShown = false

    private fun showList() {
        val type = arguments?.getString("type")
        if (listShown && type == shownType) return
        listShown = true
        shownType = type
        val list = when (type) {
            "leave" -> LeaveRecordFragment()
            "trip" -> TripRecordFragment()
            "reimburse" -> ReimburseRecordFragment()
            "work" -> WorkRecordFragment()
            else -> ReportRecordFragment()
        }
        childFm.beginTransaction().replace(R.id.productListFl, list).commit()
    }

    companion object {
        fun newInstance(type: String) = ProductListFragment().apply {
            arguments = Bundle().apply { putString("type", type) }
        }
    }
}
