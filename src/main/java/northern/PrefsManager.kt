package northern

/** The stored settings ([AppPreferences]) under the name the home list reads them by. */
typealias PrefsManager = AppPreferences
