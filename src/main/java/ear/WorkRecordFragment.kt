/*
 * Shows work records from WorkRecordViewModel.workList, filtered by the status text chosen in
 * xhsbWorkStatusSpinner. Each non-empty emission builds a fresh WorkRecordAdapter. A spinner
 * selection instead refilters the view model's current value into the existing adapter. Both paths
 * pass the filtered list to updateTimeRange, which fills the start and end hour labels. An empty
 * list swaps in an empty layout with a clickable hint, which, like the header button, opens
 * AddWorkFragment.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.record.WorkRecordItem
import com.mimedor.mktapp.model.viewmodel.WorkRecordViewModel
import dry.ColorUtils
import operating.FragmentWorkRecordBinding
import adapter.WorkRecordAdapter

/**
 * 打卡Fragment
 */
class WorkRecordFragment : BaseFragment() {
    /**
     * The lazy binding outlives view recreation, so the same RecyclerView is reused; this is why
     * decorationAdded is needed.
     */
    private val binding: FragmentWorkRecordBinding by lazy { FragmentWorkRecordBinding.inflate(layoutInflater) }
    private val viewModel : WorkRecordViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.later
    override fun initView() {}
    /**
     * Stays null until the first non-empty emission, so earlier spinner selections only change the
     * hour labels.
     */
    private var adapter: WorkRecordAdapter? = null

    override fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this flag, every onCreateView would add another decoration to the reused list,
        // stacking the spacing.
        if (!decorationAdded) { //判断是否已添加
            val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
            binding.workRecordList.addItemDecoration(VerticalSpacingDecoration(spacing))
            decorationAdded = true
        }
        binding.headerView.setHeaderBtnAction {
            val fragment = AddWorkFragment()
            hostActivity?.showFragment(fragment)
        }
        observeWorkList()
        setupStatusSpinner() //设置申请状态下拉框
        return binding.root
    }

    //是否添加了间距样式
    private var decorationAdded=false
    private fun observeWorkList(){
        // One list is shared across emissions: it is cleared, refilled and handed to a new adapter
        // each time.
        val listDataSource= ArrayList<WorkRecordItem>()
        viewModel.workList.observe(viewLifecycleOwner, Observer {list->
            //根据列表是否为空情况切换页面
            updateEmptyState(list as ArrayList<WorkRecordItem>)
            // An empty emission only switches to the empty layout and keeps the current adapter
            // and hour labels.
            if (list.isNotEmpty()) {
                listDataSource.clear()
                // Keeps items whose applyStatus equals the spinner's selected text; statuses A, B,
                // A with A selected give two rows.
                listDataSource.addAll(list.filter { item-> item.applyStatus==binding.xhsbWorkStatusSpinner.selectedItem.toString() })
                adapter=WorkRecordAdapter(listDataSource)
                adapter?.activity = hostActivity
                updateTimeRange(listDataSource)
                binding.workRecordList.adapter=adapter
            }
        })
    }

    //设置ClickableSpan
    private fun setupClickableHint() {
        val fullText = getString(R.string.now_attendance_col)
        val spannableString = SpannableString(fullText)
        val targetText = getString(R.string.now_attendance_clickable_text_col)
        //匹配目标文字
        val start = fullText.indexOf(targetText)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                //跳转到补卡页面
                val fragment = AddWorkFragment()
                hostActivity?.showFragment(fragment)

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(
                    hostActivity!!,
                    R.color.primary
                ) //设置文字颜色
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }, start, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.emptyHintText.text = spannableString
        // Without LinkMovementMethod the ClickableSpan receives no clicks.
        binding.emptyHintText.movementMethod = LinkMovementMethod.getInstance()
    }

    //设置申请状态下拉框
    private fun setupStatusSpinner(){
        // Spinner entries are the values of leaveStatusTexts in its iteration order.
        val data = util.RecordTexts.leaveStatusTexts.map { it.value }
        val list = data.toMutableList()
        hostActivity?.let { activity ->
            northern.SpinnerHelper.initSpinner(activity,list, binding.xhsbWorkStatusSpinner,true,object :immediate.SpinnerSelectListener(){
                override fun onSelected(position: Int) {
                    // Refilters the view model's latest value, not listDataSource; before any
                    // emission this is null, so listSource stays empty and the hours reset to
                    // "00".
                    var listTem=viewModel.workList.value?.filter {item->item.applyStatus==binding.xhsbWorkStatusSpinner.selectedItem.toString()}
                    val listSource= ArrayList<WorkRecordItem>() //空集合
                    if (listTem != null) {
                        for (element in listTem){
                            listSource.add(element)
                        }

                    }
                    listTem?.let {
                        // Updates the existing adapter in place; has no effect while adapter is
                        // null.
                        adapter?.updateData(it.toMutableList()) //转可变集合并更新数据遭
                    }
                    updateTimeRange(listSource)
                }
            })
        }
    }

    //更新时间范围
    private fun updateTimeRange(dateTimeRange: ArrayList<WorkRecordItem>){
        if (dateTimeRange.isNotEmpty()){
            val dates = dateTimeRange.map { item->
                Pair(item.startTime, item.endTime)
            }
            // Only a result containing "/" is used: a result such as "8/17" splits into 8 and 17,
            // shown as "08" and "17".
            val sortDate=northern.CommonUtil.formatDuration(dates)
            if (sortDate.contains("/")) {
                try {
                    // Any exception while parsing leaves the labels unchanged, as does a
                    // non-numeric part.
                    val dates = sortDate.split("/")
                    val startHou = dates[0].toIntOrNull()
                    val endHou = dates[1].toIntOrNull()
                    if (startHou!=null && endHou !=null){
                        binding.startHourText.text = String.format("%02d", startHou)
                        binding.endHourText.text = String.format("%02d", endHou)
                    }
                } catch (e:Exception){}
            }
        } else{
            binding.startHourText.text = "00"
            binding.endHourText.text = "00"
        }
    }


    //更新空状态
    private fun updateEmptyState(list:ArrayList<WorkRecordItem>){
        // The hint is rebuilt on every empty emission, and the header's right image is hidden with
        // the content.
        if (list.isEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            setupClickableHint()
            binding.headerView.setRightImageVisible(false)
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.headerView.setRightImageVisible(true)
        }
    }


    /**
     * Gives each item half the spacing above and below, so neighbours are a full spacing apart.
     * For example, 16 px gives 8 + 8, while an odd 9 px gives 4 + 4 through integer division.
     */
    class VerticalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = spacing/2
            outRect.bottom = spacing/2
        }
    }
}
