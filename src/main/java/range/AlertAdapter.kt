/*
 * Binds alert records into list rows showing report type, time and rule, and passes detail-button
 * taps to one registered click listener.
 */
package range

import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.record.AlertRecordItem
import painting.ItemViewHolder

class AlertAdapter(data:MutableList<AlertRecordItem>):painting.BaseListAdapter<AlertRecordItem,ItemViewHolder>(R.layout.item_alert,data){

    private var listener:immediate.AlertClickListener? = null
    override fun bindItem(holder: ItemViewHolder, item: AlertRecordItem) {
        val jacket = operating.ItemAlertBinding.bind(holder.itemView)
        jacket.tvReportType.text=item.reportType
        jacket.tvTime.text=item.time
        jacket.tvRule.text=item.rule
        jacket.btnDetail.setOnClickListener {
            // Taps made before setListener is called do nothing, because the listener starts as
            // null.
            listener?.onAlert(item)
        }
    }

    fun setListener(callback: immediate.AlertClickListener) {
        listener = callback
    }
}
