/*
 * Binds each day report record to a row that shows its date and finished work, with a toggle that
 * expands or folds the row's content section. The more button passes the record and a listener to
 * the bound activity's showRecord, so the activity decides which callback runs. Delete and copy
 * run the DAO call on the IO dispatcher inside the activity's lifecycle scope and then redraw the
 * list, while edit opens AddReportRecordFragment for the record. bindActivity must be called
 * first, since every callback goes through the nullable activity.
 */
package range

import android.view.View
import androidx.lifecycle.lifecycleScope
import art.MainApplication
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.DayReportRecordItem
import constant.BaseActivity
import ear.AddReportRecordFragment
import immediate.DayReportListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import operating.ItemDayReportBinding
import painting.AdapterViewHolder
import painting.BaseAdapter

class DayReportAdapter(data: MutableList<DayReportRecordItem>) :
    BaseAdapter<DayReportRecordItem, AdapterViewHolder>(R.layout.item_day_report, data) {
    /**
     * Stays null until bindActivity is called; while it is null, the more button does nothing
     * because showRecord is reached through a safe call.
     */
    private var activity: BaseActivity? = null

    fun bindActivity(activity: BaseActivity) {
        this.activity = activity
    }

    fun updateData(data: MutableList<DayReportRecordItem>) {
        replaceData(data)
    }

    override fun convert(holder: AdapterViewHolder, item: DayReportRecordItem) {
        val binding = ItemDayReportBinding.bind(holder.itemView)
        binding.tvDate.text = item.date
        binding.tvFinishedWork.text = item.finishedWork

        binding.ivExpand.setOnClickListener {
            // Any state other than VISIBLE, including GONE, counts as folded. A GONE section
            // becomes VISIBLE with the fold icon, and a VISIBLE one becomes GONE with the unfold
            // icon.
            val expanded = binding.layoutContent.visibility != View.VISIBLE
            if (expanded) {
                binding.layoutContent.visibility = View.VISIBLE
                binding.ivExpand.setImageResource(R.mipmap.icon_report_fold)
            } else {
                binding.layoutContent.visibility = View.GONE
                binding.ivExpand.setImageResource(R.mipmap.icon_report_unfold)
            }
        }
        binding.ivMore.setOnClickListener {
            // The position is read when the button is clicked, not when the row was bound, and
            // onDelete later passes this position to removeAt.
            val index = holder.adapterPosition
            activity?.showRecord(item, object : DayReportListener {
                override fun onDelete(item: DayReportRecordItem) {
                    val dao = XHSBDatabase.getInstance(MainApplication.getInstance()).dayReportRecordDao()
                    activity?.lifecycleScope?.launch {
                        // removeAt runs on the main thread before the database delete finishes;
                        // after the delete, notifyDataSetChanged redraws the whole list.
                        removeAt(index)
                        withContext(Dispatchers.IO) { dao.delete(item) }
                        notifyDataSetChanged()
                    }
                }

                override fun onView(item: DayReportRecordItem) {
                    val dao = XHSBDatabase.getInstance(MainApplication.getInstance()).dayReportRecordDao()
                    activity?.lifecycleScope?.launch {
                        withContext(Dispatchers.IO) {
                            // id keeps its default so the copy is stored as a new record
                            val newItem = DayReportRecordItem(
                                type = item.type,
                                date = item.date,
                                finishedWork = item.finishedWork,
                                unFinishedWork = item.unFinishedWork
                            )
                            dao.insert(newItem)
                        }
                        notifyDataSetChanged()
                    }
                }

                override fun onEdit(item: DayReportRecordItem) {
                    val fragment = AddReportRecordFragment.newInstance(item.type, item)
                    activity?.showFragment(fragment)
                }
            })
        }
    }
}
