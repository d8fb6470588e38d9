package ear

import com.mimedor.mktapp.R

/*
 * The pages that the office menus open and that the first commit names only, where nothing says what
 * they show: the Me tab's favourites, queue and settings (the office keeps no favourites or queue, and its
 * one setting, push notices, is a row of the Me tab itself), and the leave menu's marriage-leave query
 * (a leave record's kind is one of LeaveType's personal, sick, adjusted and annual leave, so no record
 * is a marriage leave). Each is an empty page on the base. The leave menu's leave query and settlement
 * are the leave records' list (LeaveRecordFragment: the stored leaves by status, with their total days
 * and hours).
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

class MarriageLeaveQueryFragment : OfficePage()
