/*
 * Callback that receives three Int values at once through onValues.
 */
package explanation

interface IntTripleCallback {

    fun onValues(itab : Int, ctab : Int, ptab : Int)

}
