/*
 * Shows the user's leave records from the ViewModel's leaveList, filtered to the status picked in
 * the status spinner, with the filtered records' total days and hours. The observer and the
 * spinner callback both compare each record's status with the spinner's selected text, and both
 * pass the result to the adapter and to updateTotalTime. An empty leaveList switches to the empty
 * layout, whose hint text has a tappable link that opens AddLeaveFragment, as the header button
 * does.
 */
package ear

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.record.LeaveRecordItem
import com.mimedor.mktapp.model.viewmodel.LeaveRecordViewModel

import dry.ColorUtils
import fragment.AddLeaveFragment

import immediate.SpinnerSelectListener

import northern.CommonUtil
import northern.SpinnerHelper

import operating.FragmentLeaveRecordBinding

import adapter.LeaveRecordAdapter
import util.RecordTexts

class LeaveRecordFragment : BaseFragment() {

    // 绑定ViewBinding
    private val binding by lazy {
        FragmentLeaveRecordBinding.inflate(layoutInflater)
    }

    // 获取ViewModel
    private val viewModel: LeaveRecordViewModel by viewModels()

    /**
     * Null until the first non-empty leaveList emission, so spinner selections made before that
     * only update the totals and not the list.
     */
    private var leaveAdapter: LeaveRecordAdapter? = null


    override fun initData() {}

    override fun getLayoutId(): Int = R.layout.fragment_leave_record

    override fun initView() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 设置列表的分割线
        if (!itemDecorationAdded) {
            val dimen = resources.getDimensionPixelSize(com.mimedor.res.R.dimen.dp_10)
            binding.rvLeaveRecord.addItemDecoration(SpacingDecoration(dimen))
            itemDecorationAdded = true
        }

        // 设置标题栏按钮点击事件
        binding.headerView.setHeaderBtnAction {
            hostActivity?.let { it.showFragment(AddLeaveFragment()) }
        }

        // 初始化数据
        observeLeaveList()
        initStatusSpinner()
        return binding.root
    }

    private fun showEmptyHint() {
        val cancel = getString(com.mimedor.res.R.string.cancel)
        val spannableString = SpannableString(cancel)
        val cancel02 = getString(com.mimedor.res.R.string.cancel02)
        // Start of the cancel02 text inside cancel; the span below covers two characters from
        // here, e.g. index 4 makes characters 4 and 5 the link.
        val index = cancel.indexOf(cancel02)

        val span = object : ClickableSpan() {
            override fun onClick(view: View) {
                hostActivity?.let { it.showFragment(AddLeaveFragment()) }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(hostActivity!!, com.mimedor.res.R.color.color_3F00F1)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }

        spannableString.setSpan(span, index,
            index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvEmptyHint.text = spannableString
        // Without a LinkMovementMethod, the TextView does not send taps to the ClickableSpan.
        binding.tvEmptyHint.movementMethod = LinkMovementMethod.getInstance()
    }

    private var itemDecorationAdded = false

    private fun initStatusSpinner() {
        val map = RecordTexts.leaveStatusTexts
        // The spinner entries are the map's values, in the map's iteration order.
        val list = map.map { it.value }
        val statusList = list.toMutableList()
        hostActivity?.let { SpinnerHelper.initSpinner(it, statusList,
            binding.xhsbLeaveStatusSpinner, true, object : SpinnerSelectListener() {

                override fun onSelected(position: Int) {
                    // Matches by display text, so a record shows only if its status equals the
                    // selected spinner label exactly.
                    val list = viewModel.leaveList.value?.filter(){ leave: LeaveRecordItem ->
                        leave.status == binding.xhsbLeaveStatusSpinner.selectedItem.toString()
                    }

                    val noCancelList = arrayListOf<LeaveRecordItem>()
                    list?.let {
                        for (item in it) {
                            noCancelList.add(item)
                        }
                    }

                    // If leaveList has no value yet, the list and the totals are left as they
                    // were.
                    list?.let {
                        val mutableList = list.toMutableList()
                        leaveAdapter?.updateData(mutableList)
                        updateTotalTime(noCancelList)
                    }
                }
            }) }
    }

    private fun observeLeaveList() {
        val mutableList = ArrayList<LeaveRecordItem>()
        viewModel.leaveList.observe(viewLifecycleOwner) { records ->
            updateEmptyState(records as ArrayList<LeaveRecordItem>)
            if (records.isNotEmpty()) {
                mutableList.clear()
                mutableList.addAll(records.filter {
                    it.status == binding.xhsbLeaveStatusSpinner.selectedItem.toString()
                })
                // A new adapter is built on every non-empty emission and holds this shared list,
                // which is cleared and refilled each time.
                leaveAdapter = LeaveRecordAdapter(mutableList)
                leaveAdapter?.activity = hostActivity
                updateTotalTime(mutableList)
                binding.rvLeaveRecord.adapter = leaveAdapter
            }
        }
    }

    private fun updateEmptyState(list: ArrayList<LeaveRecordItem>) {
        if (list.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.GONE
            showEmptyHint()
            binding.headerView.setRightImageVisible(false)
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
            binding.headerView.setRightImageVisible(true)
        }
    }

    private fun updateTotalTime(list: ArrayList<LeaveRecordItem>) {
        if (list.isNotEmpty()) {

            val elements = list.map { item -> Pair(item.startTime, item.endTime) }

            // The code expects a "days/hours" string, e.g. "3/5" is shown as "03" and "05".
            // Without a slash, or with a non-numeric part, the earlier totals stay on screen.
            val days = CommonUtil.formatDuration(elements)

            if (days.contains("/")) {
                try {
                    val dayTotal = days.split("/")[0]
                    val hourTotal = days.split("/")[1]

                    val dayInt = dayTotal.toIntOrNull()
                    val hourInt = hourTotal.toIntOrNull()

                    if (dayInt != null && hourInt != null) {
                        binding.tvTotalDays.text =
                            String.format("%02d", dayInt)
                        binding.tvTotalHours.text =
                            String.format("%02d", hourInt)
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            // With no matching records, both totals are reset to zero.
            binding.tvTotalDays.text = "00"
            binding.tvTotalHours.text = "00"
        }
    }

    /**
     * Gives each item half the spacing above and below, so two adjacent items are a full spacing
     * apart, e.g. 10px becomes 5px plus 5px.
     */
    private class SpacingDecoration(
        private val spacing: Int // 间距值（像素）
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // 设置所有项的顶部和底部间距
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
