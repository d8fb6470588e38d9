/*
 * Shows a cancelable prompt with a text field and a confirm button, and passes the trimmed input
 * to an InputCallback. create builds the dialog, attaches the callback if one is given, and sets
 * the message.
 */
package explanation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

import operating.InputDialogBinding

class InputDialog(context: Context) : Dialog(context) {

    private val bindingLazy = lazy {
        InputDialogBinding.inflate(layoutInflater)
    }
    private var listener: InputCallback? = null

    val binding: InputDialogBinding
        get() = bindingLazy.value

    fun setMessage(info: String) {
        binding.messageText.setText(info)
    }

    fun setListener(callback: InputCallback) {
        listener = callback
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Closing by back or an outside touch delivers no input.
        setCancelable(true)

        binding.confirmButton.setOnClickListener {
            dismiss()
            // The input is trimmed before the check, so "  abc " delivers "abc" and all-space
            // input calls nothing. The dialog closes in either case.
            val validated = binding.inputField.text?.trim().toString().isNotEmpty()
            if (validated) listener?.onInput(binding.inputField.text?.trim().toString())
        }
    }


    companion object {
        fun create(activity: Context, message: String, callback: InputCallback?): InputDialog {
            val kin = InputDialog(activity)

            callback?.let {
                kin.setListener(it)
            }
            kin.setMessage(message)

            return kin
        }
    }

}
