/*
 * Shows the recorded outages with their total duration, or an empty-state prompt when there are
 * none. The view model's outageList LiveData drives everything. Each emission switches between the
 * empty and content layouts, and a non-empty list rebuilds the adapter and recomputes the hours
 * and minutes display. The binding is inflated once and reused, so a flag guards the item
 * decoration. Both the header button and the clickable span in the empty-state tip open
 * AddOutageFragment through the host activity.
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
import com.mimedor.mktapp.model.record.OutageRecordItem
import com.mimedor.mktapp.model.viewmodel.OutageRecordViewModel
import dry.ColorUtils
import northern.AppUtils
import operating.OutageRecordBinding
import range.OutageRecordAdapter

class OutageRecordFragment : BaseFragment() {
    /**
     * Created on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns the same root view instead of inflating a new one.
     */
    private val lazyBinding by lazy {
        OutageRecordBinding.inflate(layoutInflater)
    }

    private var adapter: OutageRecordAdapter? = null
    private var decorationAdded = false

    private val viewModel: OutageRecordViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Because the binding is reused, the same RecyclerView survives repeated onCreateView
        // calls. Without this flag each call would stack another decoration and widen the gaps.
        if (!decorationAdded) {
            val spacingPixels = resources.getDimensionPixelSize(R.dimen.dp4)
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacingPixels))
            decorationAdded = true
        }

        binding.headerView.setHeaderBtnAction {
            val fragment = AddOutageFragment()
            hostActivity?.showFragment(fragment)
        }

        observeOutages()
        return binding.root
    }

    /**
     * AppUtils.calculateDuration is expected to return hours and minutes joined by a slash, so
     * "12/7" becomes "12" and "07". A result without a slash, or with a part that is not an
     * integer, leaves both views showing their previous text.
     */
    private fun updateTimeViews(pauses: ArrayList<OutageRecordItem>) {
        if (pauses.isNotEmpty()) {
            val dates = pauses.map { Pair(it.startDate, it.endDate) }
            val result = AppUtils.calculateDuration(dates)
            if (result.contains("/")) {
                try {
                    val parts = result.split("/")
                    val hour = parts[0].toIntOrNull()
                    val minute = parts[1].toIntOrNull()

                    if (hour != null && minute != null) {
                        binding.tvHours.text = String.format("%02d", hour)
                        binding.tvMinutes.text = String.format("%02d", minute)
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            binding.tvHours.text = "00"
            binding.tvMinutes.text = "00"
        }
    }


    private fun observeOutages() {
        val outageList = ArrayList<OutageRecordItem>()
        // Observing with viewLifecycleOwner ties updates to the view. An empty emission only
        // switches to the empty state, and the adapter and time views keep their last values. A
        // non-empty one copies into outageList, builds a new adapter with the host activity as its
        // listener, and attaches it.
        viewModel.outageList.observe(viewLifecycleOwner) { list ->
            updateEmptyState(list as ArrayList<OutageRecordItem>)
            if (list.isNotEmpty()) {
                outageList.clear()
                outageList.addAll(list)
                adapter = OutageRecordAdapter(outageList)
                adapter?.listener = hostActivity
                updateTimeViews(outageList)
                binding.recyclerView.adapter = adapter
            }
        }
    }

    private fun updateEmptyState(list: ArrayList<OutageRecordItem>) {
        if (list.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.GONE
            setupLinkText()
            binding.headerView.setRightImageVisible(false)
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
            binding.headerView.setRightImageVisible(true)
        }
    }

    /**
     * With half the spacing on top and half on bottom, adjacent items are separated by the full
     * spacing and the list edges by half. Integer division drops a pixel when spacing is odd: 9
     * gives 4 and 4.
     */
    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        // 每一个 item 的顶部和底部的间距，这里先平分顶部和底部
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

    private fun setupLinkText() {
        val fullText = getString(R.string.eyelook_empty_text)
        val linkText = getString(R.string.eyelook_empty_link_text)
        val spannable = SpannableString(fullText)
        val startIndex = fullText.indexOf(linkText)
        val linkSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val fragment = AddOutageFragment()
                hostActivity?.showFragment(fragment)
            }

            // Draws the link in the theme colour, underlined and without a shadow.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(hostActivity!!, R.color.xhsb_color_theme)
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }
        }
        // The span covers exactly two characters starting where linkText begins, whatever
        // linkText's length.
        spannable.setSpan(linkSpan, startIndex, startIndex + 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvEmptyTip.text = spannable
        // Without this movement method the ClickableSpan receives no clicks.
        binding.tvEmptyTip.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getLayoutId(): Int = R.layout.eyelook_fragment
    private val binding: OutageRecordBinding
        get() = lazyBinding as OutageRecordBinding

    override fun initData() {

    }

    override fun initView() {
    }
}
