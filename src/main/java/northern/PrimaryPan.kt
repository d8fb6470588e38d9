package northern

import art.AppHolder

/** The app's id (its package name) as the office server's login request sends it. */
object PrimaryPan {
    val helix: String
        get() = AppHolder.getContext().packageName
}
