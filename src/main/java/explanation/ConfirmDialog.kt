/*
 * Shows a cancelable two-button message dialog that reports positive or negative to a
 * DialogListener. create constructs it, attaches the listener if one is given, and sets the
 * message text. The binding is inflated lazily, first inside init.
 */
package explanation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

import immediate.DialogListener

import operating.ConfirmDialogBinding

class ConfirmDialog(context: Context) : Dialog(context) {

    private val bindingLazy = lazy {
        ConfirmDialogBinding.inflate(layoutInflater)
    }
    private var listener: DialogListener? = null

    val binding: ConfirmDialogBinding
        get() = bindingLazy.value

    fun setMessage(info: String) {
        binding.messageText.setText(info)
    }

    fun setListener(callback: DialogListener) {
        listener = callback
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Back or an outside touch closes the dialog without calling the listener.
        setCancelable(true)

        // The dialog closes first and the listener is called after. With no listener set, the
        // click only dismisses.
        binding.positiveButton.setOnClickListener {
            dismiss()
            listener?.onPositive()
        }

        binding.negativeButton.setOnClickListener {
            dismiss()
            listener?.onNegative()
        }
    }


    companion object {
        fun create(activity: Context, message: String, callback: DialogListener?): ConfirmDialog {
            val kin = ConfirmDialog(activity)

            callback?.let {
                kin.setListener(it)
            }
            kin.setMessage(message)

            return kin
        }
    }

}
