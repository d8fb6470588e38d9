/*
 * Callback that receives a single Date through onDate.
 */
package explanation

import java.util.Date

interface DateCallback {
    fun onDate(date: Date)
}
