package constant

/** The screen whose lifecycle the record lists run their deletes in. */
typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
