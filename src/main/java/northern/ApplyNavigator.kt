package northern

import constant.BaseActivity
import ear.SubmitFragment

/** Opens an application from the apply menu: the office's submit page ([SubmitFragment]). */
object ApplyNavigator {
    fun startApply(activity: BaseActivity, title: String, subtitle: String, type: String) {
        activity.showFragment(SubmitFragment())
    }
}
