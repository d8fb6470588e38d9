/*
 * Asks the user for a date and then a time, and reports the combined moment to the listener as a
 * java.util.Date. pickDate opens a date dialog that starts on today. Choosing a date opens a time
 * dialog that starts on the current hour and minute. Choosing a time builds the Date. Cancelling
 * either dialog means the listener is never called.
 */
package explanation

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date

class WishMoral(private val context: Context) {

    interface PickListener {
        fun onPicked(date: Date)
    }

    /**
     * The listener can be assigned directly or through setOnPickListener. If it is null, the
     * picked value is dropped.
     */
    var listener: PickListener? = null

    companion object {
        private fun onTimeSet(
            year: Int, month: Int, dayOfMonth: Int,
            helper: WishMoral, view: TimePicker, hourOfDay: Int, minute: Int
        ) {
            val calendar = Calendar.getInstance()
            // The date dialog's zero-based month goes straight into Calendar, which is also
            // zero-based, so no shift is needed. This set call leaves the seconds and milliseconds
            // from the current time in place.
            calendar.set(year, month, dayOfMonth, hourOfDay, minute)
            helper.listener?.onPicked(calendar.time)
        }

        private fun showTimePicker(
            helper: WishMoral, calendar: Calendar,
            view: DatePicker, year: Int, month: Int, dayOfMonth: Int,
        ) {
            // The false argument picks a 12-hour clock. The chosen date travels in through the
            // lambda's captured year, month and dayOfMonth.
            TimePickerDialog(
                helper.context,
                { timeView, hourOfDay, minute ->
                    onTimeSet(
                        year, month, dayOfMonth, helper,
                        timeView, hourOfDay, minute,
                    )
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false,
            ).show()
        }
    }

    fun pickDate() {
        val helper = this
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(
            context,
            { view, yy, MM, dd ->
                showTimePicker(helper, calendar, view, yy, MM, dd)
            },
            year,
            month,
            dayOfMonth,
        ).show()
    }

    fun setOnPickListener(listener: PickListener) {
        this.listener = listener
    }
}
