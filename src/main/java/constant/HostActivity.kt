package constant

/** The activity that BaseFragment's screens live in: [BaseActivity] under the name the fragments give it. */
typealias HostActivity = BaseActivity
