package com.mimedor.mktapp.model.account

/**
 * @file name: XHSBAccount
 * @brief aimed to storage user information including image, phone and password etc.
 */
data class XHSBAccount(
    val image: Int?,
    val phone: String,
    val password: String
)
