/*
 * Shows stored alert records in a list and deletes one when it is clicked. Each time the view is
 * created, an observer on the view model's alert list rebuilds the adapter from a copy of the
 * latest list. A click first removes the item from that adapter's data and redraws the list, then
 * deletes the record from the database on the IO dispatcher. A nested item decoration puts space
 * between the rows.
 */
package ear

import android.graphics.Rect
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.AlertRecordItem
import com.mimedor.mktapp.model.viewmodel.AlertRecordViewModel

import immediate.AlertClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import operating.AlertRecordBinding

import range.AlertAdapter

/**
 * 显示提醒记录的组件
 */
class AlertRecordFragment : BaseFragment() {

    /**
     * Inflated once per fragment instance and reused if the view is created again, so setup done
     * on it must not be repeated on each creation.
     */
    private val binding by lazy {
        AlertRecordBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<AlertRecordViewModel>()

    private var initialized = false
    private var selectedPan: AlertAdapter? = null

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        // The binding outlives a single onCreateView, so this flag stops the decoration from being
        // added again and the gaps from growing each time the view is re-created.
        if (!initialized) {
            val spacing: Int =
                resources.getDimensionPixelSize(R.dimen.padding_small)
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))
            initialized = true
        }
        setupAlerts()
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_alert
    }

    override fun initView() {
    }

    override fun initData() {
    }

    private fun setupAlerts() {
        viewModel.alertList.observe(viewLifecycleOwner) { alerts ->
            val alertItems = alerts.toMutableList()

            // 初始化适配器
            selectedPan = AlertAdapter(alertItems)
            // The listener reads selectedPan when a click happens, so it acts on whichever adapter
            // the latest emission installed.
            selectedPan?.setListener(object : AlertClickListener {
                override fun onAlert(alert: AlertRecordItem) {
                    selectedPan?.data?.remove(alert)
                    selectedPan?.notifyDataSetChanged()
                    XHSBDatabase.getInstance(art.AppUtils.getApp()).alertDao().let { spannedDao ->
                        // 在IO线程中从数据库删除该记录
                        viewModel.viewModelScope.launch {
                            // Launched in the view model's scope, so the delete keeps running if
                            // the view is destroyed; the row has already left the screen before it
                            // leaves the database.
                            withContext(Dispatchers.IO) {
                                spannedDao.delete(alert)
                            }
                        }
                    }
                }
            })
            binding.recyclerView.adapter = selectedPan
        }
    }

    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Half above and half below gives a full spacing gap between neighbouring rows:
            // spacing 8 gives 4 + 4, and an odd value such as 9 also gives 4 + 4 because of
            // integer division.
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
