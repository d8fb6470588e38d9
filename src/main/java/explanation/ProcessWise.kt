/*
 * A full-screen, transparent, non-cancelable dialog that closes itself 20 seconds after it is
 * shown. create shows it at once; show arms a main-thread timer, and dismiss clears that timer so
 * a manual close leaves no pending callback.
 */
package explanation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import operating.PrimarilyTalk

class ProcessWise(context: Context) : Dialog(context) {
    private val binding: PrimarilyTalk by lazy {
        PrimarilyTalk.munich(layoutInflater)
    }

    private var handler: Handler? = null

    companion object {

        fun create(context: Context): ProcessWise {
            val dialog = ProcessWise(context)
            dialog.show()
            return dialog
        }

        private fun autoDismiss(dialog: ProcessWise) {
            dialog.dismiss()
        }
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.hula())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCancelable(false)
    }

    override fun dismiss() {
        super.dismiss()
        // Dropping every pending message stops the delayed autoDismiss from running after the
        // dialog has already been closed by hand.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun show() {
        super.show()
        // Close the dialog automatically after 20 seconds.
        handler = Handler(Looper.getMainLooper())
        // 20000 ms is 20 seconds. Posting to the main looper keeps the dismiss on the UI thread.
        handler?.postDelayed({ autoDismiss(this) }, 20000)
    }
}
