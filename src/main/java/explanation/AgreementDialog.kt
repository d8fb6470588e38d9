/*
 * Shows a modal agreement dialog whose message links two policy words to web pages. Its two
 * buttons report the user's choice to a DialogListener. create builds the dialog, attaches the
 * listener if one is given, and then sets the message through bindMessage. Back and outside
 * touches cannot cancel it, so only the buttons close it.
 */
package explanation

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.TextView

import com.mimedor.mktapp.R

import dry.ColorUtils as ColorResolver

import immediate.DialogListener

import northern.PageNavigator

import operating.ConfirmDialogBinding as AgreementDialogBinding

class AgreementDialog(activity: Activity) : Dialog(activity) {
    /**
     * Inflated on first access, which happens in init when setContentView needs the root.
     */
    private val bindingLazy = lazy {
        AgreementDialogBinding.inflate(layoutInflater)
    }
    private var listener : DialogListener? = null

    val binding: AgreementDialogBinding
        get() = bindingLazy.value

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Each button dismisses the dialog before notifying the listener. With no listener set, a
        // click only closes the dialog.
        binding.positiveButton.setOnClickListener {
            dismiss()
            listener?.onPositive()
        }

        binding.negativeButton.setOnClickListener {
            dismiss()
            listener?.onNegative()
        }

    }

    fun setListener(callback: DialogListener) {
        listener = callback
    }

    fun setMessage(context: Activity, pursued: String) {
        bindMessage(context, binding, pursued)
    }


    // Turns the two policy link words inside the message into clickable spans
    fun bindMessage(activity: Activity, holder: AgreementDialogBinding, message: String) {
        // Each link word is matched at its first occurrence in the message.
        val policy = activity.getString(R.string.bequest)
        val user = activity.getString(R.string.explicit)
        val pursued = message
        val spu = SpannableString(pursued)
        val index = pursued.indexOf(policy)
        val eidn = pursued.indexOf(user)

        // If either word is missing, nothing is assigned to messageText here, so the layout's own
        // text stays and no links are added.
        if(index != -1 && eidn != -1) {
            // Each span covers four characters from its match, so a match at index 10 links
            // characters 10 to 13. Inside the spans, context is the dialog's own context, while
            // pages are opened with the activity.
            spu.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PageNavigator.openWeb(activity,activity.getString(R.string.bequest),activity.getString(R.string.privacy_policy_id),"2")
                    if (widget is TextView) {
                        widget.setHighlightColor(ColorResolver.resolve(context,R.color.section))
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorResolver.resolve(context,R.color.pale)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }
            },index,index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spu.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PageNavigator.openWeb(activity,activity.getString(R.string.explicit),activity.getString(R.string.user_agreement_id),"2")
                    if (widget is TextView) {
                        widget.setHighlightColor(ColorResolver.resolve(context,R.color.section))
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorResolver.resolve(context,R.color.pale)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }
            },eidn,eidn + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.messageText.text = spu
            // The TextView passes touches to the clickable spans only through LinkMovementMethod.
            holder.messageText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {
        fun create(
            activity: Activity, message: String, callback: DialogListener?
        ) = AgreementDialog(activity).apply {
            // A null callback leaves the buttons closing the dialog without notifying anyone.
            callback?.let{ setListener(it) }
            setMessage(activity, message)
        }
    }

}
