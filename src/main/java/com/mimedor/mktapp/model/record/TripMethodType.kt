package com.mimedor.mktapp.model.record

/**
 * Declares seven trip method constants, with OTHER as the last.
 */
enum class TripMethodType {
    PLANE, RAIL, TRAIN, CAR, SHIP, TAXI, OTHER
}
