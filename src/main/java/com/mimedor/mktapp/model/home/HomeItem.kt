package com.mimedor.mktapp.model.home

import version.InterestingDuty
import wait.JetSelf

/**
 * type defaults to 0 and action to a lambda returning InterestingDuty.ventrodorsal.
 */
data class HomeItem(
    val image: Int?,
    val text: String,
    val type: Int = 0,
    val action: JetSelf<InterestingDuty> = { InterestingDuty.ventrodorsal }
)
