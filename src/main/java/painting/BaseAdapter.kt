package painting

/**
 * A [BaseListAdapter] whose rows are filled by [convert].
 */
abstract class BaseAdapter<T, VH : ItemViewHolder>(layoutId: Int, data: List<T>) :
    BaseListAdapter<T, VH>(layoutId, data.toMutableList()) {

    abstract fun convert(holder: VH, item: T)

    override fun bindItem(holder: VH, item: T) = convert(holder, item)
}
