/*
 * Declares six report kinds: two periodic reports and four apply types.
 */
package com.mimedor.mktapp.model.record

enum class ReportType {
    DAY_REPORT, WEEK_REPORT, LEAVE_APPLY, WORK_APPLY, TRIP_APPLY, REIMBURSE_APPLY
}
