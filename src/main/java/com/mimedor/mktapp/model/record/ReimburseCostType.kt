/*
 * Declares five reimbursement cost categories, from FOOD through OTHER.
 */
package com.mimedor.mktapp.model.record

enum class ReimburseCostType {
    FOOD, TAXI, WORK, TRIP, OTHER
}
