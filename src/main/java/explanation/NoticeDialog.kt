/*
 * Shows a cancelable message with a single confirm button. The button closes the dialog and then
 * calls onPositive on the listener, if one is set. create builds the dialog, attaches the listener
 * when given, and sets the message. Back or an outside touch closes it without notifying.
 */
package explanation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

import immediate.DialogListener

import operating.NoticeDialogBinding

class NoticeDialog(context: Context) : Dialog(context) {

    private val bindingLazy = lazy {
        NoticeDialogBinding.inflate(layoutInflater)
    }
    private var listener: DialogListener? = null

    val binding: NoticeDialogBinding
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

        setCancelable(true)

        binding.confirmButton.setOnClickListener {
            dismiss()
            listener?.onPositive()
        }
    }


    companion object {
        fun create(activity: Context, message: String, callback: DialogListener?) = NoticeDialog(activity).apply {
            callback?.let { setListener(it) }
            setMessage(message)
        }
    }

}
