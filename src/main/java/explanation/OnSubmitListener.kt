package explanation

/** Told the text entered in an edit dialog. */
interface OnSubmitListener {
    fun onSubmit(content: String)
}
