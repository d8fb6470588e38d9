/*
 * Names the 24 hours of a day, one constant per hour from zero to twenty-three, so each constant's
 * ordinal equals its hour.
 */
package com.mimedor.mktapp.model.record

enum class AlertTimeType {
    ZERO_CLOCK,
    ONE_CLOCK,
    TWO_CLOCK,
    THREE_CLOCK,
    FOUR_CLOCK,
    FIVE_CLOCK,
    SIX_CLOCK,
    SEVEN_CLOCK,
    EIGHT_CLOCK,
    NINE_CLOCK,
    TEN_CLOCK,
    ELEVEN_CLOCK,
    TWELVE_CLOCK,
    THIRTEEN_CLOCK,
    FOURTEEN_CLOCK,
    FIFTEEN_CLOCK,
    SIXTEEN_CLOCK,
    SEVENTEEN_CLOCK,
    EIGHTEEN_CLOCK,
    NINETEEN_CLOCK,
    TWENTY_CLOCK,
    TWENTY_ONE_CLOCK,
    TWENTY_TWO_CLOCK,
    TWENTY_THREE_CLOCK
}
