/*
 * Binds trip records into the record list item that the leave and work adapters also use. It
 * relabels the item's four captions and fills them with the travel method, a start~end date range,
 * a start~end place range and a day count from DateUtils. Deletes follow the same path as the
 * other record adapters: remove the row, delete through the trip DAO on the IO dispatcher, then
 * redraw. The activity field must be set for both the day-count text and deletion.
 */
package adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import art.MainApplication
import constant.BaseActivity
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.TripRecordItem
import databinding.KtListItemRecordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recycler.BaseListAdapter
import recycler.ListViewHolder
import util.DateUtils

class TripRecordAdapter(data: MutableList<TripRecordItem>) :
    BaseListAdapter<TripRecordItem, ListViewHolder>(R.layout.kt_list_item_record, data) {
    var activity : BaseActivity? = null
    override fun convert(holder: ListViewHolder, item: TripRecordItem) {
        val bind = KtListItemRecordBinding.bind(holder.itemView)
        // The layout's captions are shared with other record types, so each bind overwrites them
        // with trip wording from application resources.
        bind.typeLabel.text = MainApplication.getInstance().getString(R.string.trip_method_short)
        bind.startLabel.text = MainApplication.getInstance().getString(R.string.trip_record_item_bottom_left_text)
        bind.endLabel.text = MainApplication.getInstance().getString(R.string.trip_record_item_bottom_right_text)
        bind.durationLabel.text = MainApplication.getInstance().getString(R.string.trip_record_button_text)
        bind.typeText.text = item.tripMethod
        bind.startText.text = item.startDate + "~" + item.endDate
        bind.endText.text = item.startPlace + "~" + item.endPlace
        // Formats the day count into a string resource; with no activity set this gives null and
        // the text view shows nothing.
        bind.durationText.text = activity?.getString(
            R.string.trip_record_item_title_text,
            DateUtils.daysBetween(item.startDate, item.endDate)
        )
        bind.deleteButton.setOnClickListener { view ->
            onDetailClick(
                holder,
                item,
                view
            )
        }
    }

    fun updateData(list: MutableList<TripRecordItem>) {
        replaceItems(list)
    }

    private fun onDetailClick(holder: ListViewHolder, item: TripRecordItem, view: View) {
        val dao = XHSBDatabase.getInstance(MainApplication.getInstance()).tripRecordDao()
        activity?.lifecycleScope?.launch {
            removeItemAt(holder.adapterPosition)
            withContext(Dispatchers.IO) {
                dao.delete(item)
            }
            notifyDataSetChanged()
        }
    }
}
