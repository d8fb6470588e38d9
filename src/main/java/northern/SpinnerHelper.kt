/*
 * Forwards spinner setup unchanged to CommonUtil.setupSpinner.
 */
package northern

import android.content.Context
import android.widget.Spinner
import immediate.SpinnerSelectListener

/**
 * Sets up a spinner the way [CommonUtil.setupSpinner] does.
 */
object SpinnerHelper {
    /**
     * Kotlin callers may leave out onItemSelect, which passes null. Java callers pass every
     * argument.
     */
    @JvmStatic
    fun initSpinner(context: Context, dataList: List<String>, spinner: Spinner, allSelectable: Boolean,
                    onItemSelect: SpinnerSelectListener? = null) {
        CommonUtil.setupSpinner(context, dataList, spinner, allSelectable, onItemSelect)
    }
}
