package painting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items, each shown in a row of one layout and filled by [bindItem].
 */
abstract class BaseListAdapter<T, VH : ItemViewHolder>(
    private val layoutId: Int,
    data: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<VH>() {

    val data: MutableList<T> = data

    abstract fun bindItem(holder: VH, item: T)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) as VH

    private var itemClick: ((BaseListAdapter<T, VH>, android.view.View, Int) -> Unit)? = null

    /** Hears a tap on a row: this adapter, the row's view and its position. */
    fun setOnItemClickListener(listener: (BaseListAdapter<T, VH>, android.view.View, Int) -> Unit) {
        itemClick = listener
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        itemClick?.let { click -> holder.itemView.setOnClickListener { click(this, it, holder.layoutPosition) } }
        bindItem(holder, data[position])
    }

    override fun getItemCount(): Int = data.size

    fun setData(items: List<T>) {
        if (items !== data) {
            data.clear()
            data.addAll(items)
        }
        notifyDataSetChanged()
    }

    /** Takes out the row at the position; a position outside the list is ignored. */
    fun removeAt(position: Int) {
        if (position in data.indices) {
            data.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /** [setData] under the name some lists call it by. */
    fun replaceData(items: List<T>) = setData(items)

    fun setNewData(items: List<T>) = setData(items)
}
