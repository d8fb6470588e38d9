package range

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mimedor.mktapp.model.tab.TabModel
import northern.ScreenUtils
import painting.ItemViewHolder

class TabAdapter(private val context: Context) :
    painting.BaseListAdapter<TabModel, ItemViewHolder>(2131493514) {

    /**
     * This is the index of the highlighted tab, and the first tab starts highlighted.
     */
    var selectedIndex = 0
    private val columnCount = 4
    private val tabs = mutableListOf<TabModel>()

    /**
     * There are four fixed tabs, each with a title, an active icon and an inactive icon. Their
     * order sets the index that selectTab uses.
     */
    init {
        tabs.add(
            TabModel(
                context.getString(2131757465),
                2131558622,
                2131558623
            )
        )
        tabs.add(
            TabModel(
                context.getString(2131757466),
                2131558626,
                2131558627
            )
        )
        tabs.add(
            TabModel(
                context.getString(2131757467),
                2131558620,
                2131558621
            )
        )
        tabs.add(
            TabModel(
                context.getString(2131757468),
                2131558624,
                2131558625
            )
        )
        setData(tabs)
    }


    override fun bindItem(holder: ItemViewHolder, item: TabModel) {
        val width = ScreenUtils.getScreenWidth(context)
        // Each tab takes a quarter of the screen width, so a 1080 px screen gives tabs 270 px
        // wide.
        val param = LinearLayout.LayoutParams(width / columnCount, ViewGroup.LayoutParams.MATCH_PARENT)
        holder.getView(2131296988).layoutParams = param
        (holder.getView(2131296988) as LinearLayout).gravity = Gravity.CENTER
        holder.setText(2131297853, item.title)
        // layoutPosition is compared with selectedIndex, so only the tab at that position shows
        // its active icon and colour.
        if (selectedIndex == holder.layoutPosition) {
            holder.setImageResource(2131297852, item.activeImage)
            holder.setTextColor(2131297853, dry.ColorHelper.getColor(context, 2131100086))
        } else {
            holder.setImageResource(2131297852, item.unactiveImage)
            holder.setTextColor(2131297853, dry.ColorHelper.getColor(context, 2131100085))
        }


    }

    /**
     * There is no range check, so an index outside 0..3 leaves every tab inactive.
     */
    fun selectTab(index: Int) {
        selectedIndex = index
        // A full refresh is needed so the tab that was selected before is redrawn as inactive.
        notifyDataSetChanged()
    }

}
