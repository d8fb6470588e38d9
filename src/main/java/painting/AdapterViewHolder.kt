package painting

/** [ItemViewHolder] under the name the home grid's adapter gives it. */
typealias AdapterViewHolder = ItemViewHolder
