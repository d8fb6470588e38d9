package com.mimedor.mktapp.model.home

/**
 * type defaults to 0 and action to a lambda that does nothing.
 */
data class HomeItem(
    val image: Int?,
    val text: String,
    val type: Int = 0,
    val action: () -> Unit = { }
)
