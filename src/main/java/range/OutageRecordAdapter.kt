/*
 * Binds outage records into the shared record row. The first row is hidden, and the row shows the
 * start date, the end date and a duration computed from them. A delete runs in the host's
 * lifecycle scope: the row leaves the list at once, the database delete runs on the IO dispatcher,
 * and the whole list redraws after it finishes.
 */
package range

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.OutageRecordItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import painting.ItemViewHolder

class OutageRecordAdapter(data:MutableList<OutageRecordItem>):painting.BaseListAdapter<OutageRecordItem, ItemViewHolder>(R.layout.item_record,data){

    /**
     * Must be set for delete taps to work. While it is null, the delete button does nothing.
     */
    var listener:constant.LifecycleHost? = null
    override fun bindItem(holder: ItemViewHolder, item: OutageRecordItem) {
        val bind = operating.ItemRecordBinding.bind(holder.itemView)
        bind.rowFirst.visibility= View.GONE
        bind.tvValueSecond.text=item.startDate
        bind.tvValueThird.text=item.endDate
        bind.tvValueFourth.text=northern.TimeUtils.formatDuration(item.startDate,item.endDate)
        bind.tvLabelFourth.text=art.MainApplication.getInstance().getString(R.string.office_outage_duration)
        // Remove the row, delete the record off the main thread, then refresh the list
        bind.btnDelete.setOnClickListener {
            val outage = XHSBDatabase.getInstance(art.MainApplication.getInstance()).outageDao()
            listener?.let { li->
                li.lifecycleScope.launch {
                    // Reads the holder's position when the coroutine runs, not the position it had
                    // at bind time.
                    removeAt(holder.adapterPosition)
                    withContext(Dispatchers.IO) {
                        outage.delete(item)
                    }
                    this@OutageRecordAdapter.notifyDataSetChanged()
                }
            }


        }

    }
}
