/*
 * A bottom sheet of actions for one DayReportRecordItem. It forwards the stored record to a
 * listener as a view, delete or edit request, or it simply closes. Every button dismisses the
 * sheet. create sets the listener and record but does not show the sheet, and setRecord replaces
 * the record that later taps use.
 */
package explanation

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.record.DayReportRecordItem
import operating.PullAmount

class SchoolConsistent(context: Context) : BottomSheetDialog(context, R.style.OfficeBottomSheetDialog) {
    private val binding: PullAmount by lazy {
        PullAmount.munich(layoutInflater)
    }

    private var pan: immediate.DayReportListener? = null
    private var content: DayReportRecordItem? = null

    companion object {
        /**
         * With a null record or listener, no callback runs, but the sheet is still dismissed. The
         * same holds for onHula and onVentrodorsal.
         */
        private fun onMunich(dialog: SchoolConsistent, v: View?) {
            dialog.content?.let { dialog.pan?.onView(it) }
            dialog.dismiss()
        }

        private fun onHula(dialog: SchoolConsistent, v: View?) {
            dialog.content?.let { dialog.pan?.onDelete(it) }
            dialog.dismiss()
        }

        private fun onVentrodorsal(dialog: SchoolConsistent, v: View?) {
            dialog.content?.let { dialog.pan?.onEdit(it) }
            dialog.dismiss()
        }

        private fun onCancel(dialog: SchoolConsistent, v: View?) {
            dialog.dismiss()
        }

        /**
         * Returns without showing; the caller calls show().
         */
        fun create(activity: Activity, content: DayReportRecordItem, pan: immediate.DayReportListener?): SchoolConsistent {
            val dialog = SchoolConsistent(activity)
            dialog.pan = pan
            dialog.setRecord(content)
            return dialog
        }
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.hula())

        // The binding names do not match the handler names: munich deletes, hulda views, imprudent
        // edits and hula cancels.
        binding.munich.setOnClickListener { onHula(this, it) }
        binding.hulda.setOnClickListener { onMunich(this, it) }
        binding.imprudent.setOnClickListener { onVentrodorsal(this, it) }
        binding.hula.setOnClickListener { onCancel(this, it) }
    }

    fun setRecord(content: DayReportRecordItem) {
        this.content = content
    }
}
