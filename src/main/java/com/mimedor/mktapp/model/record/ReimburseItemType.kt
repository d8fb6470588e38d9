/*
 * Declares three reimbursement item constants: BILL, RECEIPT and NO.
 */
package com.mimedor.mktapp.model.record

enum class ReimburseItemType {
    BILL, RECEIPT, NO
}
