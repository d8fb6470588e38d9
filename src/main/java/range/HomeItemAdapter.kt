/*
 * Binds home menu rows whose look depends on item.type. Type 1 shows a switch for a stored push
 * flag, type 2 shows the app version, and any other type shows an arrow and runs the item's action
 * when the row is tapped.
 */
package range

import android.view.View
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.home.HomeItem
import painting.ItemViewHolder

class HomeItemAdapter(data:MutableList<HomeItem>):painting.BaseListAdapter<HomeItem, ItemViewHolder>(R.layout.item_home,data){
    override fun bindItem(holder: ItemViewHolder, item: HomeItem) {
        val bind = operating.ItemHomeBinding.bind(holder.itemView)
        bind.tvTitle.text=item.text
        // Clears any row click left over from a recycled view, so only rows in the last branch run
        // an action.
        bind.root.setOnClickListener(null)
        if (item.type==1){
            bind.ivSwitch.visibility= View.VISIBLE
            bind.ivArrow.visibility= View.GONE
            bind.tvVersion.visibility= View.GONE
            // The icon follows the stored flag, which counts as false when it is not set.
            bind.ivSwitch.setImageResource(if(northern.PrefsManager.getInstance().getBoolean("PUSH_MANAGER",false)) R.mipmap.icon_switch_on else R.mipmap.icon_switch_off)
            // Toggle the stored push setting and swap the switch icon
            bind.ivSwitch.setOnClickListener {
                val local = northern.PrefsManager
                // Reads the flag again on each tap, so the value and icon flip from what is stored
                // now. For example, a stored true becomes false and shows the off icon.
                if(local.getInstance().getBoolean("PUSH_MANAGER",false)){
                    bind.ivSwitch.setImageResource(R.mipmap.icon_switch_off)
                    local.getInstance().putBoolean("PUSH_MANAGER",false)
                }else{
                    bind.ivSwitch.setImageResource(R.mipmap.icon_switch_on)
                    local.getInstance().putBoolean("PUSH_MANAGER",true)
                }
            }
        }else if (item.type==2){
            bind.ivSwitch.visibility= View.GONE
            bind.ivArrow.visibility= View.GONE
            bind.tvVersion.visibility= View.VISIBLE
            bind.tvVersion.text="v"+northern.AppUtils.getVersionName()


        }else{
            bind.ivSwitch.visibility= View.GONE
            bind.ivArrow.visibility= View.VISIBLE
            bind.tvVersion.visibility= View.GONE
            bind.root.setOnClickListener {
                item.action.invoke()
            }
        }

    }
}
