/*
 * Shows home entries as rows with an optional icon and a title, and runs the entry's own action
 * when its row is tapped.
 */
package range

import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.home.HomeItem
import operating.ItemHomeBinding
import painting.AdapterViewHolder
import painting.BaseAdapter

class HomeAdapter(data: MutableList<HomeItem>) : BaseAdapter<HomeItem, AdapterViewHolder>(R.layout.item_home_entry, data) {
    override fun convert(holder: AdapterViewHolder, item: HomeItem) {
        val binding = ItemHomeBinding.bind(holder.itemView)
        // A null image leaves the icon view as it is.
        item.image?.let { binding.ivIcon.setImageResource(it) }
        binding.tvTitle.text = item.text
        binding.root.setOnClickListener {
            item.action.invoke()
        }
    }
}
