package com.mimedor.mktapp.model.record

/**
 * Declares four rule periods, from DAY_RULE to MONTH_RULE.
 */
enum class RuleType {
    DAY_RULE, WEEK_RULE, DUAL_WEEK_RULE, MONTH_RULE
}
