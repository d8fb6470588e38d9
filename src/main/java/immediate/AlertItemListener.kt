/*
 * Callback interface that hands one AlertRecordItem to its implementer through onAlert.
 */
package immediate

import com.mimedor.mktapp.model.record.AlertRecordItem

interface AlertItemListener {
    fun onAlert(item: AlertRecordItem)
}
