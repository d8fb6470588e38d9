/*
 * Builds a home screen with a two-column grid of four request shortcuts and a pie chart with four
 * captions, each showing the size of one view-model list. onCreateView creates the HomeViewModel
 * first, then fills the grid and the chart from the lazily inflated binding and returns its root.
 * Each shortcut checks the login flag in AppPreferences. If it is set, the shortcut switches the
 * host activity to tab 1 with a key; otherwise it opens the login page. The captions are updated
 * by observers tied to the view lifecycle, while the slice sizes stay fixed.
 */
package ear

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import art.AppHolder
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.home.HomeItem
import com.mimedor.mktapp.model.viewmodel.HomeViewModel
import com.mimedor.mktapp.ui.activity.XHSBMainActivity
import northern.PageNavigator
import northern.AppPreferences
import operating.SoupIncrease as HomeBinding
import range.HomeAdapter

class HomeFragment :
    BaseFragment() {
    /**
     * Inflated on first access and kept for the fragment's whole life, so a later onCreateView
     * returns the same root, list and chart rather than fresh views.
     */
    private val binding: HomeBinding by lazy {
        HomeBinding.inflate(layoutInflater)
    }

    /**
     * Replaced by a new adapter over a fresh item list on each initHomeList call.
     */
    private var homeAdapter: HomeAdapter? = null
    private lateinit var viewModel: HomeViewModel
    /**
     * Lives on the fragment, as binding does, so it outlasts view rebuilds.
     */
    private var decorated = false

    private fun initHomeList() {
        binding.list.apply {
            layoutManager = GridLayoutManager(activity, 2)
            // the spacing decoration is only added once, even if the list is rebuilt
            if (!decorated) {
                // Because the binding, and so this RecyclerView, survives view rebuilds, a second
                // decoration would add its offsets to the first and double the gaps.
                val spacing = this@HomeFragment.resources.getDimensionPixelSize(R.dimen.dp_block_12)
                addItemDecoration(GridSpacingDecoration(spacing))
                decorated = true
            }
        }
        // The order of the adds sets the grid order, two per row: leave and outgoing fill the
        // first row, and reimbursement and overtime fill the second.
        val itemList = ArrayList<HomeItem>().apply {
            add(
                HomeItem(
                    R.mipmap.ic_leave,
                    getString(R.string.apply_for_leave),
                    0
                ) {
                    // A logged-in user is sent to tab 1 of the host with "leave". The cast throws
                    // ClassCastException if the host is another activity, and activity!! throws if
                    // the fragment is detached. The other three items repeat this with "trip",
                    // "reimburse" and "work".
                    val isSortedUser = AppPreferences.getInstance().isLoggedIn()
                    if (isSortedUser) {
                        (activity as XHSBMainActivity).onTabSelected(
                            1,
                            "leave"
                        )
                    } else {
                        PageNavigator.openLogin(
                            activity!!,
                            0,
                            "HOME_PAGE"
                        )
                    }
                }
            )
            add(
                HomeItem(
                    R.mipmap.ic_trip,
                    getString(R.string.apply_for_outgoing),
                    0
                ) {
                    val isSortedUser = AppPreferences.getInstance().isLoggedIn()
                    if (isSortedUser) {
                        (activity as XHSBMainActivity).onTabSelected(
                            1,
                            "trip"
                        )
                    } else {
                        PageNavigator.openLogin(
                            activity!!,
                            0,
                            "HOME_PAGE"
                        )
                    }
                }
            )
            add(
                HomeItem(
                    R.mipmap.ic_reimbursement,
                    getString(R.string.apply_for_reimbursement),
                    0
                ) {
                    val isSortedUser = AppPreferences.getInstance().isLoggedIn()
                    if (isSortedUser) {
                        (activity as XHSBMainActivity).onTabSelected(
                            1,
                            "reimburse"
                        )
                    } else {
                        PageNavigator.openLogin(
                            activity!!,
                            0,
                            "HOME_PAGE"
                        )
                    }
                }
            )
            add(
                HomeItem(
                    R.mipmap.ic_overtime,
                    getString(R.string.apply_for_overtime),
                    0
                ) {
                    val isSortedUser = AppPreferences.getInstance().isLoggedIn()
                    if (isSortedUser) {
                        (activity as XHSBMainActivity).onTabSelected(
                            1,
                            "work"
                        )
                    } else {
                        PageNavigator.openLogin(
                            activity!!,
                            0,
                            "HOME_PAGE"
                        )
                    }
                }
            )
        }
        homeAdapter = HomeAdapter(itemList)
        binding.list.adapter = homeAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Must come before initPieChart, which registers observers on this view model; reading the
        // lateinit field earlier would throw UninitializedPropertyAccessException.
        viewModel = HomeViewModel(AppHolder.getApp(), viewLifecycleOwner)
        initHomeList()
        initPieChart()
        return binding.root
    }

    private fun initPieChart() {
        binding.chart.apply {
            legend.isEnabled = false
            isRotationEnabled = false
            description.isEnabled = false
        }
        // Four equal values give each slice a quarter of the circle, 90 degrees each, whatever
        // counts the captions show.
        val entries = listOf(
            PieEntry(10f, ""),
            PieEntry(10f, ""),
            PieEntry(10f, ""),
            PieEntry(10f, ""),
        )
        val dataSet = PieDataSet(entries, "pie Chart").apply {
            // Colours pair with entries by index: the first slice is blue, the second yellow, the
            // third purple and the fourth orange.
            colors = listOf(
                ContextCompat.getColor(activity!!, R.color.blue_0077ff),
                ContextCompat.getColor(activity!!, R.color.yellow_f6cb58),
                ContextCompat.getColor(activity!!, R.color.purple_ae63f6),
                ContextCompat.getColor(activity!!, R.color.orange_ff6c00),
            )
            // Slice values are drawn in a transparent colour, so no numbers appear on the chart.
            valueTextColor = ContextCompat.getColor(activity!!, udesk.udeskasr.R.color.transparent)
        }
        binding.chart.data = PieData(dataSet)
        binding.chart.invalidate()

        // Each observer rewrites one caption with its list's size, so an empty list shows 0. The
        // observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, and
        // a rebuilt view registers a new set.
        viewModel.leaveList.observe(
            viewLifecycleOwner
        ) { list ->
            binding.firstText.text = activity!!.getString(
                R.string.leave_approval_1_d, list.size
            )
        }
        viewModel.tripList.observe(
            viewLifecycleOwner
        ) { list ->
            binding.secondText.text = activity!!.getString(
                R.string.trip_approval_1_d, list.size
            )
        }
        viewModel.reimburseList.observe(
            viewLifecycleOwner
        ) { list ->
            binding.thirdText.text = activity!!.getString(
                R.string.reimbursement_approval_1_d, list.size
            )
        }
        viewModel.alertList.observe(
            viewLifecycleOwner
        ) { list ->
            binding.fourthText.text = activity!!.getString(
                R.string.alert_approval_1_d, list.size
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
        // nothing at present
    }

    override fun initView() {
        // nothing at present
    }

    /**
     * Gives every item the same half-spacing on all four sides, so two neighbours sit a full
     * spacing apart while the outer edge of the grid gets only half.
     */
    private class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Integer division drops an odd pixel: with a spacing of 25, each side gets 12 and the
            // gap between items is 24.
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
