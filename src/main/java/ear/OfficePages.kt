package ear

import com.mimedor.mktapp.R

/*
 * The pages that the office menus open and that the first commit names only: the Me tab's favourites,
 * queue and settings, and the leave menu's leave query, leave settlement and marriage-leave query.
 * Nothing in the first commit says what they show, so each is an empty page on the base.
 */

/** An empty page on the base. */
open class OfficePage : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_office_page
    override fun initView() {}
    override fun initData() {}
}

class FavoritesFragment : OfficePage()

class QueueFragment : OfficePage()

class SettingsFragment : OfficePage()

class LeaveQueryFragment : OfficePage()

class LeaveSettleFragment : OfficePage()

class MarriageLeaveQueryFragment : OfficePage()
