/*
 * Declares the same three status constants as LeaveStatusType, for reimbursement applications.
 */
package com.mimedor.mktapp.model.record

enum class ReimburseApplyStatusType {
    WAIT_OA, APPLIED, FINISHED
}
