/*
 * Builds a fixed four-tab navigation bar (home, report, alert, more) and sizes each tab to a
 * quarter of the screen width. The tab at selectedIndex shows its active icon and text color, and
 * the others show the default ones. selectTab changes the index and redraws every tab, so both the
 * old and the new selection update.
 */
package range

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.tab.TabModel
import northern.ScreenUtils
import painting.ItemViewHolder

class TabAdapter(private val context: Context) :
    painting.BaseListAdapter<TabModel, ItemViewHolder>(R.layout.item_tab) {

    /**
     * Position of the highlighted tab. It starts at 0, the home tab.
     */
    var selectedIndex = 0
    private val columnCount = 4
    private val tabs = mutableListOf<TabModel>()

    init {
        tabs.add(
            TabModel(
                context.getString(R.string.tab_home),
                R.mipmap.icon_nav_home_active,
                R.mipmap.icon_nav_home_default
            )
        )
        tabs.add(
            TabModel(
                context.getString(R.string.tab_report),
                R.mipmap.icon_nav_report_active,
                R.mipmap.icon_nav_report_default
            )
        )
        tabs.add(
            TabModel(
                context.getString(R.string.tab_alert),
                R.mipmap.icon_nav_alert_active,
                R.mipmap.icon_nav_alert_default
            )
        )
        tabs.add(
            TabModel(
                context.getString(R.string.tab_more),
                R.mipmap.icon_nav_more_active,
                R.mipmap.icon_nav_more_default
            )
        )
        setData(tabs)
    }


    override fun bindItem(holder: ItemViewHolder, item: TabModel) {
        val width = ScreenUtils.getScreenWidth(context)
        // Screen width is divided by four. For example, 1080 px gives 270 px per tab, and integer
        // division drops any remainder.
        val param = LinearLayout.LayoutParams(width / columnCount, ViewGroup.LayoutParams.MATCH_PARENT)
        holder.getView(R.id.ll_tab).layoutParams = param
        (holder.getView(R.id.ll_tab) as LinearLayout).gravity = Gravity.CENTER
        holder.setText(R.id.tv_tab, item.title)
        // The highlight is matched against the row's layoutPosition.
        if (selectedIndex == holder.layoutPosition) {
            holder.setImageResource(R.id.iv_tab, item.activeImage)
            holder.setTextColor(R.id.tv_tab, dry.ColorHelper.getColor(context, R.color.tab_text_active))
        } else {
            holder.setImageResource(R.id.iv_tab, item.unactiveImage)
            holder.setTextColor(R.id.tv_tab, dry.ColorHelper.getColor(context, R.color.tab_text_default))
        }


    }

    fun selectTab(index: Int) {
        selectedIndex = index
        // A full refresh is used because both the previous tab and the new tab must rebind.
        notifyDataSetChanged()
    }

}
