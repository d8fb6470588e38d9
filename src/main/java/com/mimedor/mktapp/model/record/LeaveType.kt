/*
 * Declares the four leave type constants, from PERSONAL_LEAVE to ANNUAL_LEAVE.
 */
package com.mimedor.mktapp.model.record

enum class LeaveType {
    PERSONAL_LEAVE, SICK_LEAVE, ADJUST_LEAVE, ANNUAL_LEAVE
}
