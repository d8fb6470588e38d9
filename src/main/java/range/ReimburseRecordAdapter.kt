/*
 * Binds reimbursement records into the shared record layout. It fills all four label and value
 * pairs with cost type, date, amount plus currency unit, and bill type. A delete runs in the
 * host's lifecycle scope: the row is removed, the record is deleted from the database on the IO
 * dispatcher, and the whole list is then redrawn.
 */
package range

import androidx.lifecycle.lifecycleScope
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.ReimburseRecordItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import painting.ItemViewHolder

class ReimburseRecordAdapter(data:MutableList<ReimburseRecordItem>):painting.BaseListAdapter<ReimburseRecordItem, ItemViewHolder>(R.layout.item_record,data){

    var listener:constant.LifecycleHost? = null
    override fun bindItem(holder: ItemViewHolder, item: ReimburseRecordItem) {
        val bind = operating.ItemRecordBinding.bind(holder.itemView)
        // Labels are set on every bind because the same item_record layout also serves outage
        // rows, which use different labels.
        bind.tvLabelFirst.text=art.MainApplication.getInstance().getString(R.string.office_reimburse_cost_type)
        bind.tvLabelSecond.text=art.MainApplication.getInstance().getString(R.string.office_reimburse_date)
        bind.tvLabelThird.text=art.MainApplication.getInstance().getString(R.string.office_reimburse_amount)
        bind.tvLabelFourth.text=art.MainApplication.getInstance().getString(R.string.office_reimburse_bill_type)
        bind.tvValueFirst.text=item.costType
        bind.tvValueSecond.text=item.date
        // Amount and unit are joined with no space, so an amount of 120 shows as 120 followed
        // directly by the unit string.
        bind.tvValueThird.text="${item.reimburseCash}${art.MainApplication.getInstance().getString(R.string.office_currency_unit)}"
        bind.tvValueFourth.text=item.billType
        // Remove the row, delete the record off the main thread, then refresh the list
        bind.btnDelete.setOnClickListener {
            val reimburseR = XHSBDatabase.getInstance(art.MainApplication.getInstance()).reimburseDao()

            // With no lifecycle host set, the delete tap does nothing.
            listener?.let {li->
                li.lifecycleScope.launch {
                    removeAt(holder.adapterPosition)
                    withContext(Dispatchers.IO) {
                        reimburseR.delete(item)
                    }
                    this@ReimburseRecordAdapter.notifyDataSetChanged()
                }
            }


        }



    }

    /**
     * Swaps the shown list through the base adapter's replaceData.
     */
    fun replaceItems(list:MutableList<ReimburseRecordItem>){
        replaceData(list)

    }
}
