package explanation

import java.util.Calendar
import java.util.Date

/**
 * Told the date a date picker settled on. A picker calls onDateSelected(year, month, day) with
 * month as Calendar counts it (0 = January); a listener that wants a Date overrides the Date form.
 */
interface OnDateSelectedListener {

    fun onDateSelected(date: Date) {
    }

    fun onDateSelected(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        onDateSelected(calendar.time)
    }
}
