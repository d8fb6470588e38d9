package explanation

import immediate.DialogListener

/** The names BaseActivity gives the dialogs and listeners of this package. */
typealias ConfirmListener = DialogListener
typealias MessageAction = DialogListener
typealias InfoDialog = NoticeDialog
typealias ContentDialog = NoticeDialog
typealias MessageDialog = NoticeDialog
typealias RecordDialog = SchoolConsistent
typealias WaitDialog = ProcessWise
typealias PrimaryPan = IntTripleCallback
