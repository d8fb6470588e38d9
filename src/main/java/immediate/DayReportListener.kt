/*
 * Callback interface with separate view, delete and edit actions, each given the
 * DayReportRecordItem it applies to.
 */
package immediate

import com.mimedor.mktapp.model.record.DayReportRecordItem

interface DayReportListener {
    fun onView(item: DayReportRecordItem)
    fun onDelete(item: DayReportRecordItem)
    fun onEdit(item: DayReportRecordItem)
}
