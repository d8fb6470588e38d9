/*
 * Callback interface with two argument-free hooks, one for refreshing and one for loading more.
 */
package immediate

interface RefreshListener {
    fun onRefresh()
    fun onLoadMore()
}
