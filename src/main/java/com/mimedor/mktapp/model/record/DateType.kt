/*
 * Lists the seven weekdays from Monday, so MONDAY has ordinal 0.
 */
package com.mimedor.mktapp.model.record

enum class DateType {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
