/*
 * Callback interface that reports a single integer result type through onResult.
 */
package immediate

interface CodeListener {
    fun onResult(type: Int)
}
