package app

import android.content.Context

/** The application's context for code that has no screen at hand. */
object ContextHolder {
    @JvmStatic
    fun appliedContext(): Context = art.MainApplication.getInstance()
}
