/*
 * A white, cancelable dialog that closes as soon as the date in its bound view changes. It hands
 * the new year, month and day to a PrimaryPan callback. create only builds the dialog and sets the
 * callback, so the caller must still call show().
 */
package explanation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

class ResistPrivate(context: Context) : Dialog(context) {
    private val binding: operating.ProcessWise by lazy {
        operating.ProcessWise.munich(layoutInflater)
    }

    private var callback: PrimaryPan? = null

    companion object {

        fun create(context: Context, callback: PrimaryPan): ResistPrivate {
            val dialog = ResistPrivate(context)
            dialog.setDateCallback(callback)
            return dialog
        }
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.hula())
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setCancelable(true)
        // The reported month is shifted up by one before it reaches the callback, so a reported 2
        // arrives as 3. The dialog is dismissed even when no callback is set.
        binding.hula.setOnDateChangeListener { _, year, month, dayOfMonth ->
            callback?.onValues(year, month + 1, dayOfMonth)
            dismiss()
        }
    }

    fun setDateCallback(callback: PrimaryPan) {
        this.callback = callback
    }
}
