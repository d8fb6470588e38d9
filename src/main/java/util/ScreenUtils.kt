/*
 * Reads the display width in pixels from a context's resources.
 */
package util

import android.content.Context

object ScreenUtils {
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
