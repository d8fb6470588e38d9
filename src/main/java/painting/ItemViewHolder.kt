package painting

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that finds its views by id once and keeps them.
 */
open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    fun getView(id: Int): View {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        return view!!
    }

    fun setText(id: Int, text: CharSequence?) {
        (getView(id) as TextView).text = text
    }

    fun setTextColor(id: Int, color: Int) {
        (getView(id) as TextView).setTextColor(color)
    }

    fun setImageResource(id: Int, resId: Int) {
        (getView(id) as ImageView).setImageResource(resId)
    }

    // shows the view, or takes it out of the layout
    fun paint(id: Int, visible: Boolean) {
        getView(id).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
