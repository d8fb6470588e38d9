package immediate

/**
 * A confirm dialog's answers. The dialogs report their buttons as positive and negative; those are the
 * confirm and cancel of [DialogCallback].
 */
interface DialogListener : DialogCallback {
    fun onPositive() = onConfirm()
    fun onNegative() = onCancel()
}
