/*
 * Maps record enum values to display text and formats the time between two timestamps as hours and
 * minutes. Most maps read localized strings through ContextHolder.appliedContext(); alert times
 * use fixed clock strings. All maps are filled together when RecordTexts is first touched,
 * including by a call to formatDuration, so the context holder must already supply a context then.
 * Looking up an enum value absent from a map returns null.
 */
package util

import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.record.AlertTimeType
import com.mimedor.mktapp.model.record.DateType
import com.mimedor.mktapp.model.record.LeaveStatusType
import com.mimedor.mktapp.model.record.LeaveType
import com.mimedor.mktapp.model.record.ReimburseApplyStatusType
import com.mimedor.mktapp.model.record.ReimburseCostType
import com.mimedor.mktapp.model.record.ReimburseItemType
import com.mimedor.mktapp.model.record.ReportType
import com.mimedor.mktapp.model.record.RuleType
import com.mimedor.mktapp.model.record.TripMethodType

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import app.ContextHolder

/**
 * As a Kotlin object its property initializers run once, in declaration order, on first access,
 * and the resolved strings are kept for the life of the process, reflecting the resources in
 * effect at that moment.
 */
object RecordTexts {

    /**
     * Six report kinds, day and week reports plus leave, work, trip and reimbursement
     * applications, each bound to one string resource.
     */
    val reportTexts =
        mapOf(
            ReportType
            .DAY_REPORT to ContextHolder.appliedContext().getString(R.string.office_report_day),
            ReportType
            .WEEK_REPORT to ContextHolder.appliedContext().getString(R.string.office_report_week),
            ReportType
            .LEAVE_APPLY to ContextHolder.appliedContext().getString(R.string.office_report_leave_apply),
            ReportType
            .WORK_APPLY to ContextHolder.appliedContext().getString(R.string.office_report_work_apply),
            ReportType
            .TRIP_APPLY to ContextHolder.appliedContext().getString(R.string.office_report_trip_apply),
            ReportType
            .REIMBURSE_APPLY to ContextHolder.appliedContext().getString(R.string.office_report_reimburse_apply),
        )

    /**
     * Alarm hours zero to twenty-three as zero-padded 24-hour literals; unlike the other maps
     * these do not come from language resources.
     */
    val alertTimeTexts =
        mapOf(
            AlertTimeType
            .ZERO_CLOCK to "00:00", AlertTimeType
            .ONE_CLOCK to "01:00", AlertTimeType
            .TWO_CLOCK to "02:00", AlertTimeType
            .THREE_CLOCK to "03:00", AlertTimeType
            .FOUR_CLOCK to "04:00", AlertTimeType
            .FIVE_CLOCK to "05:00", AlertTimeType
            .SIX_CLOCK to "06:00", AlertTimeType
            .SEVEN_CLOCK to "07:00", AlertTimeType
            .EIGHT_CLOCK to "08:00", AlertTimeType
            .NINE_CLOCK to "09:00", AlertTimeType
            .TEN_CLOCK to "10:00", AlertTimeType
            .ELEVEN_CLOCK to "11:00", AlertTimeType
            .TWELVE_CLOCK to "12:00", AlertTimeType
            .THIRTEEN_CLOCK to "13:00", AlertTimeType
            .FOURTEEN_CLOCK to "14:00", AlertTimeType
            .FIFTEEN_CLOCK to "15:00", AlertTimeType
            .SIXTEEN_CLOCK to "16:00", AlertTimeType
            .SEVENTEEN_CLOCK to "17:00", AlertTimeType
            .EIGHTEEN_CLOCK to "18:00", AlertTimeType
            .NINETEEN_CLOCK to "19:00", AlertTimeType
            .TWENTY_CLOCK to "20:00", AlertTimeType
            .TWENTY_ONE_CLOCK to "21:00", AlertTimeType
            .TWENTY_TWO_CLOCK to "22:00", AlertTimeType
            .TWENTY_THREE_CLOCK to "23:00"
        )

    /**
     * Parses both arguments with one pattern, subtracts start from end in milliseconds and renders
     * whole hours then leftover minutes, each followed by its localized unit string with no
     * spaces. For example, 09:15 to 11:45 on the same day gives 9,000,000 ms, so toHours yields 2,
     * toMinutes yields 150 and 150 % 60 leaves 30.
     */
    fun formatDuration(startTime: String, endTime: String): String {
        // A new SimpleDateFormat per call keeps the instance unshared between threads; it parses
        // in the device's default time zone, so a span crossing a daylight-saving change includes
        // that shift.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm")

        try {
            // If end precedes start the difference is negative; TimeUnit conversions truncate
            // toward zero and Kotlin's % keeps the dividend's sign, so 90 minutes backwards gives
            // hours -1 and minutes -30.
            val diffInMillis = format.parse(endTime).time - format.parse(startTime).time
            val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
            // The modulo drops minutes already counted in hours; seconds and milliseconds are lost
            // to truncation.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis) % 60
            // Minutes are not zero-padded, so five minutes appear as 5, not 05.
            return "${hours}${ContextHolder.appliedContext().getString(R.string.office_unit_hours)}${minutes}${ContextHolder.appliedContext().getString(R.string.office_unit_minutes)}"
        } catch (e: Exception) {
            // Any parse failure, such as text not matching the year/month/day hour:minute pattern,
            // ends here with a fixed, non-localized marker instead of an exception reaching the
            // caller.
            return "error"
        }
    }

    /**
     * Four recurrence kinds: daily, weekly, every two weeks and monthly.
     */
    val ruleTexts =
        mapOf(
            RuleType
            .DAY_RULE to ContextHolder.appliedContext().getString(R.string.office_rule_day),
            RuleType
            .WEEK_RULE to ContextHolder.appliedContext().getString(R.string.office_rule_week),
            RuleType
            .DUAL_WEEK_RULE to ContextHolder.appliedContext().getString(R.string.office_rule_dual_week),
            RuleType
            .MONTH_RULE to ContextHolder.appliedContext().getString(R.string.office_rule_month),
        )

    /**
     * Seven weekday keys, Monday through Sunday, each resolved to its localized name.
     */
    val dateTexts =
        mapOf(
            DateType
            .MONDAY to ContextHolder.appliedContext().getString(R.string.office_date_monday),
            DateType
            .TUESDAY to ContextHolder.appliedContext().getString(R.string.office_date_tuesday),
            DateType
            .WEDNESDAY to ContextHolder.appliedContext().getString(R.string.office_date_wednesday),
            DateType
            .THURSDAY to ContextHolder.appliedContext().getString(R.string.office_date_thursday),
            DateType
            .FRIDAY to ContextHolder.appliedContext().getString(R.string.office_date_friday),
            DateType
            .SATURDAY to ContextHolder.appliedContext().getString(R.string.office_date_saturday),
            DateType
            .SUNDAY to ContextHolder.appliedContext().getString(R.string.office_date_sunday),
        )

    //Leave
    val leaveTypeTexts =
        mapOf(
            LeaveType
            .PERSONAL_LEAVE to ContextHolder.appliedContext().getString(R.string.office_leave_personal),
            LeaveType
            .SICK_LEAVE to ContextHolder.appliedContext().getString(R.string.office_leave_sick),
            LeaveType
            .ADJUST_LEAVE to ContextHolder.appliedContext().getString(R.string.office_leave_adjust),
            LeaveType
            .ANNUAL_LEAVE to ContextHolder.appliedContext().getString(R.string.office_leave_annual),
        )

    /**
     * Three leave states; the reimbursement status maps below reuse these names on a different
     * enum with their own strings.
     */
    val leaveStatusTexts =
        mapOf(
            LeaveStatusType
            .WAIT_OA to ContextHolder.appliedContext().getString(R.string.office_leave_status_wait_oa),
            LeaveStatusType
            .APPLIED to ContextHolder.appliedContext().getString(R.string.office_leave_status_applied),
            LeaveStatusType
            .FINISHED to ContextHolder.appliedContext().getString(R.string.office_leave_status_finished),
        )

    /**
     * TAXI and OTHER here are ReimburseCostType keys, distinct from the same-named TripMethodType
     * keys below.
     */
    val reimburseCostTexts =
        mapOf(
            ReimburseCostType
            .FOOD to ContextHolder.appliedContext().getString(R.string.office_cost_food),
            ReimburseCostType
            .TAXI to ContextHolder.appliedContext().getString(R.string.office_cost_taxi),
            ReimburseCostType
            .WORK to ContextHolder.appliedContext().getString(R.string.office_cost_work),
            ReimburseCostType
            .TRIP to ContextHolder.appliedContext().getString(R.string.office_cost_trip),
            ReimburseCostType
            .OTHER to ContextHolder.appliedContext().getString(R.string.office_cost_other),
        )

    /**
     * The supporting document for an expense item, with the NO key bound to the none resource.
     */
    val reimburseItemTexts =
        mapOf(
            ReimburseItemType
            .BILL to ContextHolder.appliedContext().getString(R.string.office_bill_invoice),
            ReimburseItemType
            .RECEIPT to ContextHolder.appliedContext().getString(R.string.office_bill_receipt),
            ReimburseItemType
            .NO to ContextHolder.appliedContext().getString(R.string.office_bill_none),
        )

    /**
     * Reimbursement status labels; applyStatusDetailTexts binds the same three keys to a second
     * set of resources.
     */
    val applyStatusTexts =
        mapOf(
            ReimburseApplyStatusType // 申请
            .APPLIED to ContextHolder.appliedContext().getString(R.string.office_apply_status_applied),
            ReimburseApplyStatusType
            .FINISHED to ContextHolder.appliedContext().getString(R.string.office_apply_status_finished),
            ReimburseApplyStatusType
            .WAIT_OA to ContextHolder.appliedContext().getString(R.string.office_apply_status_wait_oa),
        )

    /**
     * Seven travel modes, each bound to its own resource.
     */
    val tripMethodTexts = mapOf(
        TripMethodType
        .PLANE to ContextHolder.appliedContext().getString(R.string.office_trip_plane),
        TripMethodType
        .RAIL to ContextHolder.appliedContext().getString(R.string.office_trip_rail),
        TripMethodType
        .TRAIN to ContextHolder.appliedContext().getString(R.string.office_trip_train),
        TripMethodType
        .CAR to ContextHolder.appliedContext().getString(R.string.office_trip_car),
        TripMethodType
        .SHIP to ContextHolder.appliedContext().getString(R.string.office_trip_ship),
        TripMethodType
        .TAXI to ContextHolder.appliedContext().getString(R.string.office_trip_taxi),
        TripMethodType
        .OTHER to ContextHolder.appliedContext().getString(R.string.office_trip_other),
        )

    /**
     * Keyed like applyStatusTexts but reading the detail resources, so a screen can choose either
     * wording for one status.
     */
    val applyStatusDetailTexts =
        mapOf(
            ReimburseApplyStatusType
            .APPLIED to ContextHolder.appliedContext().getString(R.string.office_apply_detail_applied
            ),
            ReimburseApplyStatusType
            .FINISHED to ContextHolder.appliedContext().getString(R.string.office_apply_detail_finished
            ),
            ReimburseApplyStatusType
            .WAIT_OA to ContextHolder.appliedContext().getString(R.string.office_apply_detail_wait_oa
            ),
        )


}
