/*
 * Collects helpers for screens: masking a URL's domain or an 11-character string, checking
 * numeric, alphanumeric and date input, summing time ranges and day spans from slash-separated
 * dates, detecting a VPN transport, and wiring a Spinner whose first row can be locked. Only
 * isDoubleTap keeps state, its last call time, which all callers share.
 */
package northern

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import com.mimedor.mktapp.R

import androidx.core.content.ContextCompat

import immediate.SpinnerSelectListener

import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object CommonUtil {
    private var lastCallTime: Long = 0
    @JvmStatic
    fun isDoubleTap():Boolean{
        // True only when calls are 1 to 499 ms apart; the first call measures against 0 and so
        // returns false, and every call resets the timestamp, tapped or not.
        val cur = System.currentTimeMillis() - lastCallTime
        lastCallTime = System.currentTimeMillis()
        return cur in 1..499
    }

    @JvmStatic
    fun maskDomain(url:String?):String{
        try {
            val url = URL(url)
            val host = url.host
            val port = url.port
            var hostWithPort = host
            if (port != -1) {
                hostWithPort += ":$port"
            }

            Log.e("NHJYCommonUtil", "失败域名11：$hostWithPort")

            var domain = hostWithPort
            if (!TextUtils.isEmpty(domain)) {
                if (domain.contains(".")) {
                    // Replaces up to three characters before the last dot with six asterisks and
                    // keeps the rest from that dot, port included: "aa.bbbbbb.cc" becomes
                    // "aa.bbb******.cc". A dot within the first three characters clamps the cut to
                    // 0, and a host with no dot is returned unmasked.
                    val lastOneIndex = domain.lastIndexOf(".")
                    val end = (lastOneIndex - "***".length).coerceAtLeast(0)
                    domain = domain.substring(0, end) + "******" + domain.substring(lastOneIndex, domain.length)
                }

                Log.e("NHJYCommonUtil", "失败域名2222：$domain")
                return domain
            }
            // An empty host or a malformed URL yields an empty string.
            return ""
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return ""
        }

    }

    fun isNumeric(str: String?): Boolean {
        // The star quantifier lets an empty string match, so "" counts as numeric; only ASCII
        // digits are accepted.
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    /**
     * 设置 Spinner，根据参数决定所有选项是否可选
     * @param context 上下文
     * @param dataList 数据列表
     * @param spinner 要设置的 Spinner 控件
     * @param allSelectable 所有选项是否可选，true 表示全部可点击，false 表示第一项不可点击
     * @param onItemSelect 项目选择回调
     */
    fun setupSpinner(context: Context, dataList: List<String>, spinner: Spinner, allSelectable: Boolean, onItemSelect: SpinnerSelectListener? = null) {
        // 创建自定义适配器
        val adapter = object : ArrayAdapter<String>(context, R.layout.spinner_item, dataList) {
            // The cast relies on the spinner_item layout's root being a TextView, since the
            // three-argument ArrayAdapter constructor also inflates that layout for dropdown rows.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view as TextView
                // 根据 allSelectable 区分第一项与其余选项的文字颜色
                if (!allSelectable) {
                    if (position == 0) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_background))
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text))
                    }
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_title_text))
                }
                // 移除下拉项右侧的图标
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                return textView
            }

            // When allSelectable is false the first row is disabled, so it cannot be picked from
            // the dropdown and is drawn in color_background rather than color_title_text.
            override fun isEnabled(position: Int): Boolean {
                // 根据 allSelectable 决定所有选项是否可选
                return allSelectable || position != 0
            }
        }
        spinner.adapter = adapter

        // 设置 Spinner 选中项显示样式和回调
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Styles the collapsed view's spinnerTitle child with the same colour rule as the
            // dropdown, adds the down icon on the right, then passes any position, 0 included, to
            // onItemSelect.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val textView = view?.findViewById<TextView>(R.id.spinnerTitle)
                // 根据 allSelectable 区分第一项与其余选项的文字颜色
                if (!allSelectable) {
                    if (position == 0) {
                        textView?.setTextColor(ContextCompat.getColor(context, R.color.color_background))
                    } else {
                        textView?.setTextColor(ContextCompat.getColor(context, R.color.color_title_text))
                    }
                } else {
                    textView?.setTextColor(ContextCompat.getColor(context, R.color.color_title_text))
                }
                // 选中项固定在右侧显示下拉图标
                textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.spinner_down_icon, 0)
                // 调用项目选择回调
                onItemSelect?.onSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 空实现
            }
        }
    }
    /**
     * Sums end minus start over all pairs; text that does not fit the pattern makes parse throw
     * ParseException, and an end before its start lowers the total.
     */
    fun formatDuration(datePairs:List<Pair<String,String>>): String {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        var totalDuration = 0L

        // 遍历所有日期对并计算总时长
        for (pair in datePairs) {
            val startDate = dateFormat.parse(pair.first)
            val endDate = dateFormat.parse(pair.second)
            totalDuration += endDate.time - startDate.time
        }

        // 计算总小时数和剩余的分钟数
        val totalHours = TimeUnit.MILLISECONDS.toHours(totalDuration)
        // Minutes are the remainder after whole hours and are not zero-padded: 150 minutes gives
        // "2/30", 65 gives "1/5", and an empty list gives "0/0".
        val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(totalDuration) % 60

        return "$totalHours/$totalMinutes"
    }

    fun formatDate(year: Int, month: Int, day: Int): String {
        return String.format("%04d/%02d/%02d", year, month, day)
    }
    fun maskPhone(input:String):String{
        // Only exactly 11 characters are masked, keeping the first three and last four, so
        // "abcdefghijk" becomes "abc****hijk"; any other length returns "".
        val result = if (input.isNotEmpty() && input.length ==11) {
            "${input.substring(0, 3)}****${input.substring(7)}"
        }else{
            ""
        }
        return result
    }
    fun isVpnConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's capabilities are checked, and none gives false; older
        // levels compare the legacy network type with TYPE_VPN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            return connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_VPN
        }
    }
    fun isAlphanumericMixed(str: String): Boolean {
        var hasDigit = false
        var hasLetter = false

        for (char in str) {
            if (char.isDigit()) {
                hasDigit = true
            } else if (char.isLetter()) {
                hasLetter = true
            }
        }

        // isLetter also accepts non-ASCII letters, so the regex restricts input to ASCII letters
        // and digits: "abc1" passes, while "abc", "123" and "ab-1" fail.
        return hasDigit && hasLetter && Regex("^[a-zA-Z0-9]+$").matches(str)
    }

    fun daysBetween(startDate: String, endDate: String): Long {
        val format = SimpleDateFormat("yyyy/MM/dd")
        // Parsing in UTC keeps daylight-saving shifts out of the difference, so whole days convert
        // exactly; an end before the start gives a negative count.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val start: Date = format.parse(startDate)
        val end: Date = format.parse(endDate)
        val diff: Long = end.getTime() - start.getTime()
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }

    fun isValidDate(dateStr: String?, format: SimpleDateFormat): Boolean {
        return try {
            // Parsing may stop before the end of the text, so a valid date followed by extra
            // characters still passes; any exception while parsing yields false.
            val date = format.parse(dateStr)
            date != null
        } catch (e: Exception) {
            false
        }
    }
}
