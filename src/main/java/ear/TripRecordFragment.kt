/*
 * Shows trip records filtered by the apply status chosen in a spinner. The view model's trip list
 * is observed; each emission switches between the empty and content layouts, filters by the
 * spinner's current text and installs a fresh adapter. Picking a spinner entry refilters the
 * latest list value and pushes it into that adapter, so the listener depends on the observer
 * having run first. Because the binding is inflated once per fragment, the same views persist
 * across view re-creation, and a flag stops item spacing from being added twice.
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
import com.mimedor.mktapp.model.record.TripRecordItem
import com.mimedor.mktapp.model.viewmodel.TripRecordViewModel
import dry.ColorUtils
import immediate.SpinnerSelectListener
import northern.SpinnerHelper
import operating.FragmentTripRecordBinding
import util.RecordTexts
import adapter.TripRecordAdapter

class TripRecordFragment : BaseFragment() {

    private val viewModel: TripRecordViewModel by viewModels()

    /**
     * Inflated lazily on first access and kept for the fragment's lifetime, so later onCreateView
     * calls return the same view tree.
     */
    private val binding by lazy { FragmentTripRecordBinding.inflate(layoutInflater) }

    /**
     * Needed because the reused RecyclerView keeps its decorations; adding one on every
     * onCreateView would stack the spacing.
     */
    private var itemDecorationAdded = false

    override fun initView() {
    }

    override fun getLayoutId(): Int {
        return R.layout.after_performance_of_work
    }

    /**
     * Builds the empty-state hint and makes two characters tappable, starting where the second
     * string first appears in the first, so the first string must contain it.
     */
    private fun showEmptyHint(){
        val depict = getString(R.string.reimbursement_depict2)
        val format = getString(R.string.reimbursement_depict1)
        val spannable = SpannableString(depict)
        //可点击部分为匹配处起的两个字符
        val start = depict.indexOf(format)
        // The tap opens the add-trip screen, the same action as the header button.
        spannable.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                val fragment = AddTripFragment()
                hostActivity?.showFragment(fragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Assumes the fragment is attached to its host activity whenever the text is
                // drawn.
                ds.color = ColorUtils.getColor(hostActivity!!, R.color.color_2879FF)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }, start, start+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.emptyHintText.text = spannable
        binding.emptyHintText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each item gets half the gap above and half below, so neighbours are one full gap apart;
        // with 32px, that is 16 + 16. An odd size such as 33px gives 16 + 16, because of integer
        // division.
        if(!itemDecorationAdded){
            val space = resources.getDimensionPixelSize(R.dimen.dp_16)
            //列表项上下各留一半间距
            binding.tripRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.top = space / 2
                    outRect.bottom = space / 2
                }
            })
            itemDecorationAdded = true
        }

        binding.headerView.setHeaderBtnAction { //点击头部按钮 跳转页面
            val fragment = AddTripFragment()
            hostActivity?.showFragment(fragment)
        }
        // The observer must be registered before the spinner, because the spinner listener only
        // updates the adapter this observer creates.
        observeTripList()
        initStatusSpinner()
        return binding.root
    }

    private var tripAdapter: TripRecordAdapter? = null
    private fun observeTripList() {
        // This one list is captured by the observer and cleared on each emission.
        val tripItems = ArrayList<TripRecordItem>()
        viewModel.tripList.observe(
            viewLifecycleOwner
        ) {
            // The emitted list must really be an ArrayList for this cast to work.
            updateEmptyState(it as ArrayList<TripRecordItem>)
            // An empty list leaves the old adapter and count as they were; the content layout is
            // hidden anyway.
            if (it.isEmpty()){
                return@observe
            }
            tripItems.clear()
            //按所选状态筛选
            tripItems.addAll(it.filter {element ->
                element.applyStatus == binding.tripStatusSpinner.selectedItem.toString()
            })
            // Each emission replaces the adapter, and the spinner listener then updates the newest
            // one.
            tripAdapter = TripRecordAdapter(tripItems)
            tripAdapter?.activity = hostActivity
            updateTripCount(tripItems)
            //适配器绑定
            binding.tripRecyclerView.adapter = tripAdapter
        }
    }

    private fun updateEmptyState(list :ArrayList<TripRecordItem>){
        if (list.isEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            showEmptyHint()
            binding.headerView.setRightImageVisible(false)
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.headerView.setRightImageVisible(true)
        }
    }

    private fun updateTripCount(list :ArrayList<TripRecordItem>){
        // Zero-padded to at least two digits: 5 becomes "05", while 123 stays "123".
        binding.tripCountText.text = String.format("%02d",list.size)
    }


    override fun initData() {
    }



    private fun initStatusSpinner() {
        // Spinner entries are the map's values in its iteration order, and records match only when
        // applyStatus equals the displayed text exactly.
        val statusMap = RecordTexts.applyStatusTexts
        val statusNames = ArrayList<String>(statusMap.size)
        statusMap.entries.forEach {
            statusNames += it.value
        }
        val spinnerItems = statusNames.toMutableList()
        hostActivity?.let { activity ->
            SpinnerHelper.initSpinner(activity, spinnerItems, binding.tripStatusSpinner, true,
                object : SpinnerSelectListener() {
                    override fun onSelected(position: Int) {
                        // Refilters the full latest value, not the already filtered list; if no
                        // value has arrived yet, nothing changes.
                        val list =
                            viewModel.tripList.value?.filter {
                                it.applyStatus == binding.tripStatusSpinner.selectedItem.toString()
                            }
                        val items = ArrayList<TripRecordItem>()
                        list?.forEach {
                            items.add(it)
                        }
                        if (list!=null){
                            tripAdapter?.updateData(list.toMutableList())
                            updateTripCount(items)
                        }
                    }
                })
        }
    }
}
