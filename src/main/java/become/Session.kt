package become

import android.app.Activity

/** The per-activity helper ([GuideHelper]) under the name BaseActivity releases it by. */
object Session {
    @JvmStatic
    fun of(activity: Activity): GuideHelper = GuideHelper.with(activity)
}
