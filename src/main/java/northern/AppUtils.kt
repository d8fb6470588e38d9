package northern

import art.AppHolder

object AppUtils {

    @JvmStatic
    fun getVersionName(): String {
        val context = AppHolder.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /** A password mixes letters and digits and holds nothing else. */
    @JvmStatic
    fun isValidPassword(password: String): Boolean = CommonUtil.isAlphanumericMixed(password)

    /**
     * The summed length of the periods, each a start and an end as "yyyy/MM/dd HH:mm", as "hours/minutes".
     */
    @JvmStatic
    fun calculateDuration(periods: List<Pair<String, String>>): String = CommonUtil.formatDuration(periods)
}
