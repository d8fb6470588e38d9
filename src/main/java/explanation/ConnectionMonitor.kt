package explanation

import android.content.Context
import java.util.Date

/**
 * Asks for a date and a time with [WishMoral]'s pickers each time it is started, and tells its listeners the
 * ones picked.
 */
class ConnectionMonitor(private val context: Context) {

    interface Listener {
        fun onDate(dateTime: Date)
    }

    private val listeners = ArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun start() {
        WishMoral(context).apply {
            setOnPickListener(object : WishMoral.PickListener {
                override fun onPicked(date: Date) {
                    listeners.forEach { it.onDate(date) }
                }
            })
        }.pickDate()
    }
}
