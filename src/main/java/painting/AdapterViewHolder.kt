package painting

/** [ItemViewHolder] under the name the home grid's adapter gives it. */
typealias AdapterViewHolder = ItemViewHolder

/** [ItemViewHolder] under the name the work calendar's adapter gives it. */
typealias ItemHolder = ItemViewHolder
