package com.mimedor.mktapp.database.dao

// The office database's DAOs under the names the view models give them.
typealias AlertDao = volunteer.JetSelf
typealias DayReportRecordDao = volunteer.WishMoral
typealias LeaveDao = volunteer.SilentGate
typealias OutageDao = volunteer.OutageRecordAccess
typealias ReimburseDao = volunteer.ReimburseRecordAccess
typealias TripDao = volunteer.ProcessWise
typealias TripRecordDao = volunteer.ProcessWise
typealias WorkRecordDao = volunteer.WorkRecordAccess
