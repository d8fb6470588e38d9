/*
 * Binds work records into the shared record list item, hiding the type row and showing start and
 * end times with a TimeUtils duration under a caption from application resources. Tapping delete
 * removes the row, then deletes the record through the work DAO on the IO dispatcher inside the
 * activity's lifecycle scope.
 */
package adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import art.MainApplication
import constant.BaseActivity
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.WorkRecordItem
import databinding.KtListItemRecordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recycler.BaseListAdapter
import recycler.ListViewHolder
import util.TimeUtils

class WorkRecordAdapter(data: MutableList<WorkRecordItem>) :
    BaseListAdapter<WorkRecordItem, ListViewHolder>(R.layout.kt_list_item_record, data) {
    var activity:BaseActivity? = null

    override fun convert(holder: ListViewHolder, item: WorkRecordItem) {
        val bind = KtListItemRecordBinding.bind(holder.itemView)
        // No type is shown for work records, so the row is collapsed with GONE rather than left
        // blank.
        bind.typeLayout.visibility = View.GONE
        bind.startText.text = item.startTime
        bind.endText.text = item.endTime
        bind.durationText.text = TimeUtils.formatDuration(item.startTime, item.endTime)
        bind.durationLabel.text = MainApplication.getInstance().getString(R.string.work_overtime_short)
        bind.deleteButton.setOnClickListener { view: View ->
            this.onDetailClick(
                holder,
                item,
                view
            )
        }
    }

    fun updateData(list: MutableList<WorkRecordItem>) {
        replaceItems(list)
    }

    private fun onDetailClick(holder: ListViewHolder, item: WorkRecordItem, view: View) {
        val dao = XHSBDatabase.getInstance(MainApplication.getInstance()).workRecordDao()
        // With a null activity no coroutine starts and nothing is removed; otherwise the row
        // leaves the list before the IO delete begins.
        activity?.lifecycleScope?.launch {
            removeItemAt(holder.adapterPosition)
            withContext(Dispatchers.IO) {
                dao.delete(item)
            }
        }
    }
}
