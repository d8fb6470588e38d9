package immediate

/** The names BaseActivity gives the answers of its notice and record dialogs. */
typealias InfoAction = DialogListener
typealias RecordCallback = DayReportListener
typealias AlertClickListener = AlertItemListener
