/*
 * Declares three leave status constants: WAIT_OA, APPLIED and FINISHED.
 */
package com.mimedor.mktapp.model.record

enum class LeaveStatusType {
    WAIT_OA, APPLIED, FINISHED
}
