package com.mimedor.mktapp.database.dao

// The office database's DAOs under the names the view models give them.
typealias AlertDao = volunteer.AlertRecordAccess
typealias DayReportRecordDao = volunteer.DayReportRecordAccess
typealias LeaveDao = volunteer.LeaveRecordAccess
typealias OutageDao = volunteer.OutageRecordAccess
typealias ReimburseDao = volunteer.ReimburseRecordAccess
typealias TripDao = volunteer.TripRecordAccess
typealias TripRecordDao = volunteer.TripRecordAccess
typealias WorkRecordDao = volunteer.WorkRecordAccess
