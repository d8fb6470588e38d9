/*
 * Shows day report records of one type, 0 or 1, in a list. Two toggle buttons pick the type, an
 * empty state shows a hint with a tappable link, and a header button opens AddReportRecordFragment
 * for the current type. The view model's reportList LiveData drives the list: each emission is
 * filtered by selectedType and gets a new adapter. The toggle buttons refilter the latest value
 * and push it into that adapter, and updateList switches between the list and the empty state.
 */
package ear

import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.record.DayReportRecordItem
import com.mimedor.mktapp.model.viewmodel.ReportRecordViewModel
import dry.ColorUtils
import dry.DrawableUtils
import operating.FragmentReportBinding
import range.DayReportAdapter

class ReportRecordFragment : BaseFragment() {
    /**
     * Stays null until reportList first emits. Until then, the toggles' updateData calls do
     * nothing.
     */
    private var adapter: DayReportAdapter? = null
    override fun getLayoutId() = R.layout.fragment_report
    private val binding by lazy { FragmentReportBinding.inflate(layoutInflater) }
    /**
     * Read by the observer, both toggles, the header button and the hint link. It filters records
     * and preselects the type passed to AddReportRecordFragment.
     */
    private var selectedType = 0
    private val viewModel: ReportRecordViewModel by viewModels()
    override fun initView() {
    }

    override fun initData() {
    }
    /**
     * The lazy binding keeps the same views for the life of this instance. This flag stops a
     * repeated onCreateView from stacking another decoration onto the same RecyclerView.
     */
    private var decorationsAdded = false

    /**
     * Does not call super, so getLayoutId() is never inflated, initView and initData never run
     * and contentView stays unset. The lazy binding root is returned instead.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!decorationsAdded) {
            val space = resources.getDimensionPixelSize(R.dimen.recycler_item_space)
            val decoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each item gets half the space above and below. With a 16px space, two
                    // neighbouring items are 8 + 8 = 16px apart, and the list edges get 8px.
                    outRect.top = space / 2
                    outRect.bottom = space / 2
                }
            }
            binding.recyclerView.addItemDecoration(decoration)
            decorationsAdded = true
        }
        binding.header.setHeaderBtnAction {
            val fragment =
                AddReportRecordFragment.newInstance(selectedType)
            hostActivity?.showFragment(fragment)
        }
        binding.btnType0.setOnClickListener { showType0(it) }
        binding.btnType1.setOnClickListener { showType1(it) }
        // Tied to viewLifecycleOwner, so each new view registers its own observer, which is
        // removed when that view is destroyed.
        observeReports()
        return binding.root
    }


    /**
     * Highlights btnType1, resets btnType0, then filters the current reportList snapshot. If the
     * LiveData has no value yet, only the button styling and selectedType change.
     */
    private fun showType1(view: View?) {
        binding.btnType0.background = hostActivity?.let { DrawableUtils.getDrawable(it, R.color.transparent) }
        binding.btnType0.setTextColor(ColorUtils.getColor(hostActivity!!, R.color.color_f40d0d))
        binding.btnType1.background = hostActivity?.let { DrawableUtils.getDrawable(it, R.drawable.shape_btn_search) }
        binding.btnType1.setTextColor(ColorUtils.getColor(hostActivity!!, R.color.white))
        selectedType = 1


        // A filtered copy, so the adapter never holds the view model's list itself.
        val freChartList: ArrayList<DayReportRecordItem>? = viewModel.reportList.value?.filter { it.type == selectedType }?.let { ArrayList(it) }
        freChartList?.let {
            adapter?.updateData(it.toMutableList())
            updateList(it)
        }
    }

    /**
     * Mirror of showType1 with the highlight on btnType0 and type 0.
     */
    private fun showType0(view: View?) {
        binding.btnType0.background = hostActivity?.let { DrawableUtils.getDrawable(it, R.drawable.shape_btn_search) }
        binding.btnType0.setTextColor(ColorUtils.getColor(hostActivity!!, R.color.white))
        binding.btnType1.background = hostActivity?.let { DrawableUtils.getDrawable(it, R.color.transparent) }
        binding.btnType1.setTextColor(ColorUtils.getColor(hostActivity!!, R.color.color_f40d0d))
        selectedType = 0
        val freChartList: ArrayList<DayReportRecordItem>? = viewModel.reportList.value?.filter { it.type == selectedType }?.let { ArrayList(it) }
        freChartList?.let {
            adapter?.updateData(it.toMutableList())

            updateList(it)
        }
    }

     /**
      * An empty list shows the empty view and hides the header's right image. Otherwise the list
      * and that image are shown. The hint link is rebuilt every time the list is empty.
      */
     fun updateList(list: ArrayList<DayReportRecordItem>) {
        if (list.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            setupLinkText()
            binding.header.setRightImageVisible(false)
        } else {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.header.setRightImageVisible(true)

        }
    }
     fun setupLinkText() {
        val fullText = getString(R.string.tip_register_date)
        val linkText = getString(R.string.text_he_date_bushuangc)
        val spannable = SpannableString(fullText)
        // Example: with fullText "abcXYZ" and linkText "XYZ", start is 3 and end is 5, so "XY" is
        // clickable.
        val start = fullText.indexOf(linkText)
        // 可点击区域为链接文字开头的两个字符
        val end = start + 2

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val fragment = AddReportRecordFragment.newInstance(selectedType)
                hostActivity?.showFragment(fragment)
            }
            // Draws the link in blue with an underline and no shadow. This needs hostActivity to
            // be non-null when the text is drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(hostActivity!!, R.color.color_1639e2)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }

        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.hintText.text = spannable
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        binding.hintText.movementMethod = LinkMovementMethod.getInstance()
    }
     fun observeReports() {
        // Each emission replaces the adapter instead of updating it. A new adapter is built from
        // the records matching the current selectedType and bound to the activity.
        viewModel.reportList.observe(viewLifecycleOwner) { records ->
            val freChartList = ArrayList<DayReportRecordItem>()
            freChartList.addAll(records.filter { it.type == selectedType })

            updateList(freChartList)
            // The toggles later call updateData on this same adapter until the next emission
            // replaces it.
            adapter = DayReportAdapter(freChartList)
            hostActivity?.let { adapter?.bindActivity(it) }
            binding.recyclerView.adapter = adapter
        }
    }

}
