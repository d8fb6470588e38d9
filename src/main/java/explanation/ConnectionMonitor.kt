package explanation

import android.content.Context
import java.util.Date

/**
 * Tells its listeners the current date and time each time it is started.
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
        val now = Date()
        listeners.forEach { it.onDate(now) }
    }
}
