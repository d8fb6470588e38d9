/*
 * Binds calendar record items to list rows, showing each one's time and content and styling the
 * content by whether its scheduled moment lies after the current time. Clicking a row's content
 * asks the attached activity to show an edit dialog, and the submitted text goes back through
 * SubmitCallback, which writes it into the same item and stores it in the database. The activity
 * field must be set before rows are bound or clicked, since colors, dialogs and the coroutine
 * scope all come from it.
 */
package range

import android.view.View
import androidx.lifecycle.lifecycleScope
import art.MainApplication
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.CalendarRecordItem
import constant.BaseActivity
import explanation.OnSubmitListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import operating.ItemCalendarRecordBinding
import painting.BaseAdapter
import painting.ItemHolder
import dry.ColorUtil
import udesk.udeskasr.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WorkCalendarAdapter(data: List<CalendarRecordItem>)
    : BaseAdapter<CalendarRecordItem, ItemHolder>(R.layout.item_calendar_record, data) {

    /**
     * Supplies context for colors, dialogs and the lifecycle scope; while null, clicks do nothing
     * and empty rows keep their background, but the non-empty branch needs it set.
     */
    var activity: BaseActivity? = null

    override fun convert(
        holder: ItemHolder, item: CalendarRecordItem
    ) {
        val leaf = ItemCalendarRecordBinding.bind(holder.itemView)
        leaf.timeText.text = item.time
        leaf.contentText.text = item.content

        // Empty content marks a slot with no saved record, so it gets no highlight and no
        // indicator.
        if (item.content.isEmpty()) {
            activity?.let {
                leaf.contentText.setBackgroundColor(ColorUtil.getColor(it, R.color.transparent))
            }
            leaf.indicator.visibility = View.GONE
        } else {
            val dateStr =  item.date + " " + item.time
            // The date part uses slashes and the time is 24-hour, so an item dated in
            // year/month/day form with time 14:05 parses; text not matching this pattern makes
            // parse throw.
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            val date = format.parse(dateStr)
            val calendar = Calendar.getInstance()
            // The reference time is the current device time, so an entry counts as not yet reached
            // only when it is later than that. For example, at 10:00, an entry at 09:59 is blue and
            // one at 10:30 is red.
            val nowTime = calendar.time

            date?.let {
                if (date.after(nowTime)) {  // 未到时间
                    leaf.contentText.setBackgroundResource(R.drawable.bg_item_calendar_content_red)
                    leaf.indicator.visibility = View.VISIBLE
                    leaf.indicator.setBackgroundColor(ColorUtil.getColor(activity!!, R.color.red_f))
                    leaf.contentText.setTextColor(ColorUtil.getColor(activity!!, R.color.grey_c2))
                } else {  // 已到时间
                    leaf.contentText.setBackgroundResource(R.drawable.bg_item_calendar_content_blue)
                    leaf.indicator.visibility = View.VISIBLE
                    leaf.indicator.setBackgroundColor(ColorUtil.getColor(activity!!, R.color.blue_color))
                    leaf.contentText.setTextColor(ColorUtil.getColor(activity!!, R.color.blue_color))
                }
            }
        }

        leaf.contentText.setOnClickListener {
            activity?.let {
                // Empty slots get the add prompt and filled ones the edit prompt, both formatted
                // with the item's time.
                val msg = if (item.content.isEmpty()) {
                    it.getString(R.string.confirm_dialog_calendar_content, item.time)
                } else {
                    it.getString(R.string.confirm_dialog_calendar_content_edit, item.time)
                }
                // The callback holds this row's item, so the dialog edits that object directly.
                it.showEditDialog(msg, SubmitCallback(this, item))
            }
        }
    }

    /**
     * Replaces the whole list rather than merging with the current rows.
     */
    fun refresh(data: List<CalendarRecordItem>) {
        setNewData(data)
    }

    /**
     * Connects the edit dialog's result to storage for one item.
     */
    class SubmitCallback(
        private val consistent: WorkCalendarAdapter,
        private val item: CalendarRecordItem
    ) : OnSubmitListener {
        override fun onSubmit(content: String) {
            // Runs in the activity's lifecycle scope, so nothing is saved if the activity is null.
            consistent.activity?.lifecycleScope?.launch {
                val dao =  XHSBDatabase.getDatabase(MainApplication.getInstance()).calendarRecordDao()
                // The check must use the old content before it is overwritten: empty means no
                // stored row yet, so insert, otherwise update.
                if (item.content.isEmpty()) {
                    item.content = content
                    withContext(Dispatchers.IO) {
                        dao.insert(item)
                    }
                } else {
                    item.content = content
                    withContext(Dispatchers.IO) {
                        dao.update(item)
                    }
                }
            }
        }
    }
}
