/*
 * Shows the user's reimbursement records, filtered by the status picked in a spinner, with the
 * summed cash of the visible records. The view model's record list drives the screen: each
 * emission switches between the empty hint and the content, filters by the spinner's current text,
 * builds a fresh adapter and recomputes the total. Picking a status re-filters the latest emitted
 * list into the existing adapter, so `adapter` stays null until the first non-empty emission.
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
import com.mimedor.mktapp.model.record.ReimburseRecordItem
import com.mimedor.mktapp.model.viewmodel.ReimburseRecordViewModel
import dry.ColorHelper
import immediate.SpinnerSelectListener
import northern.SpinnerHelper
import operating.FragmentReimburseRecordBinding
import range.ReimburseRecordAdapter
import util.RecordTexts

// 报销记录Fragment
class ReimburseRecordFragment : BaseFragment() {
    /**
     * Inflated lazily once per fragment instance, so a later onCreateView call returns the same
     * view hierarchy.
     */
    private val binding: FragmentReimburseRecordBinding by lazy { FragmentReimburseRecordBinding.inflate(layoutInflater) }
    private val viewModel: ReimburseRecordViewModel by viewModels()
    private var adapter: ReimburseRecordAdapter? = null
    /**
     * Kept because the binding outlives a single onCreateView call; without it the decoration
     * would be added again and the gaps would grow.
     */
    private var decorationAdded = false

    override fun getLayoutId(): Int = R.layout.fragment_travel_pass


    override fun initView() {
    }

    override fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 1. 避免重复添加 ItemDecoration
        if (!decorationAdded) {
            // The decoration splits this value above and below each item, so dp_12 gives 6 + 6 and
            // adjacent rows end up 12 apart.
            val spacing = resources.getDimensionPixelSize(R.dimen.dp_12)
            binding.recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
            decorationAdded = true
        }

        binding.headerView.setHeaderBtnAction {
            hostActivity?.let { it.showFragment(AddReimburseFragment()) }
        }

        observeRecords()
        loadStatusSpinner()

        return binding.root
    }

    /**
     * Receives the whole emitted list rather than the filtered one. The empty state shows the
     * clickable hint and hides the header's right icon.
     */
    private fun updateEmptyState(items: ArrayList<ReimburseRecordItem>) {
        if (items.isEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            showEmptyHint()
            // 隐藏右上角图标
            binding.headerView.setRightImageVisible(false)
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            // 显示右上角图标
            binding.headerView.setRightImageVisible(true)
        }
    }

    /**
     * Sums reimburseCash as an Int over the filtered items. For example, 120 and 35 show "155",
     * and an empty list shows "0".
     */
    private fun updateTotal(items: ArrayList<ReimburseRecordItem>) {
        var total = 0
        items.forEach {
            total += it.reimburseCash
        }
        binding.tvTotalCash.text = total.toString()
    }

    private fun showEmptyHint() {
        val addApplyHint = getString(R.string.reimburse_add_apply_hint)
        val text = SpannableString(addApplyHint)
        // Index where the add-apply phrase sits inside the longer hint text.
        val start = addApplyHint.indexOf(getString(R.string.reimburse_add_apply))

        // The span covers two characters from that index; a tap opens the add screen, the same
        // target as the header button.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                hostActivity?.let { it.showFragment(AddReimburseFragment()) }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorHelper.getColor(hostActivity!!, R.color.core_main_color)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }, start, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvEmptyHint.text = text
        // A ClickableSpan gets no taps unless the TextView uses a link movement method.
        binding.tvEmptyHint.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observeRecords() {
        // Reused across emissions and cleared each time, so items from an earlier emission never
        // linger.
        val selectedList = ArrayList<ReimburseRecordItem>()
        viewModel.reimburseList.observe(viewLifecycleOwner) { list ->
            updateEmptyState(list as ArrayList<ReimburseRecordItem>)
            // An empty emission leaves the previous adapter and total as they were.
            if (list?.isNotEmpty() == true) {
                selectedList.clear()
                selectedList.addAll(
                    list.filter {
                        // A record is kept only when its status string equals the spinner's
                        // displayed text exactly.
                        it.reimburseStatus == binding.xhsbReimburseStatusSpinner.selectedItem.toString()
                    })
                // A new adapter is built per emission and wired to the host activity as its
                // listener.
                adapter = ReimburseRecordAdapter(
                    selectedList
                )
                adapter?.listener = hostActivity
                updateTotal(selectedList)
                binding.recyclerView.adapter = adapter
            }
        }
    }

    private fun loadStatusSpinner() {
        // The spinner offers the values of applyStatusTexts in that map's iteration order.
        val statusList = RecordTexts.applyStatusTexts.values.toMutableList()

        hostActivity?.let {
            SpinnerHelper.initSpinner(it,
                statusList,
                binding.xhsbReimburseStatusSpinner,
                true,
                object : SpinnerSelectListener() {
                    override fun onSelected(position: Int) {
                        // Re-filters the latest emitted list, giving null when nothing has been
                        // emitted yet.
                        val list: ArrayList<ReimburseRecordItem>? = viewModel.reimburseList.value?.filter {
                            it.reimburseStatus == binding.xhsbReimburseStatusSpinner.selectedItem.toString()
                        }?.let {
                            ArrayList<ReimburseRecordItem>().apply {
                                it.forEach { item ->
                                    add(item)
                                }
                            }
                        }
                        val selectedList = ArrayList<ReimburseRecordItem>()
                        list?.let {
                            selectedList.addAll(it)
                        }
                        // With no emitted value nothing changes. If no adapter exists yet, only
                        // the total is refreshed.
                        if (list != null) {
                            adapter?.replaceItems(list.toMutableList())
                            updateTotal(selectedList)
                        }
                    }
                })
        }
    }

    /**
     * Gives every row equal top and bottom offsets of half the spacing.
     */
    private class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
