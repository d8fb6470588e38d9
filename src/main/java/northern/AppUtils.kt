package northern

import art.AppHolder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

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
    fun calculateDuration(periods: List<Pair<String, String>>): String {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        var total = 0L
        for (period in periods) {
            total += dateFormat.parse(period.second)!!.time - dateFormat.parse(period.first)!!.time
        }
        return "${TimeUnit.MILLISECONDS.toHours(total)}/${TimeUnit.MILLISECONDS.toMinutes(total) % 60}"
    }
}
