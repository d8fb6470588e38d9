/*
 * Callback that receives entered text as a String through onInput.
 */
package explanation

interface InputCallback {
    fun onInput(content: String)
}
