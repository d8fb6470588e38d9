/*
 * Binds leave records into the shared record list item, showing status, start and end times and a
 * duration from TimeUtils, and deletes a record when its delete button is tapped. Deletion runs in
 * the lifecycle scope of the activity field, so that field must be set first.
 */
package adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import art.MainApplication
import constant.BaseActivity
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.LeaveRecordItem
import databinding.KtListItemRecordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recycler.BaseListAdapter
import recycler.ListViewHolder
import util.TimeUtils

class LeaveRecordAdapter(data: MutableList<LeaveRecordItem>) :
    BaseListAdapter<LeaveRecordItem, ListViewHolder>(R.layout.kt_list_item_record, data) {
    /**
     * Supplies the coroutine scope for deletes; while it is null, a tap on delete does nothing,
     * leaving the record in both the list and storage.
     */
    var activity : BaseActivity? = null
    override fun convert(holder: ListViewHolder, item: LeaveRecordItem) {
        val bind = KtListItemRecordBinding.bind(holder.itemView)
        bind.typeText.text = item.status
        bind.startText.text = item.startTime
        bind.endText.text = item.endTime
        bind.durationText.text = TimeUtils.formatDuration(item.startTime, item.endTime)
        bind.deleteButton.setOnClickListener { view ->
            onDetailClick(
                holder,
                item,
                view
            )
        }
    }

    fun updateData(list: MutableList<LeaveRecordItem>) {
        replaceItems(list)
    }

    private fun onDetailClick(holder: ListViewHolder, item: LeaveRecordItem, view: View) {
        val dao = XHSBDatabase.getInstance(MainApplication.getInstance()).leaveRecordDao()
        // The row is removed from the list first, then the DAO delete runs on the IO dispatcher
        // off the main thread, and the whole list is redrawn once it returns.
        activity?.lifecycleScope?.launch {
            removeItemAt(holder.adapterPosition)
            withContext(Dispatchers.IO) {
                dao.delete(item)
            }
            notifyDataSetChanged()
        }
    }
}
