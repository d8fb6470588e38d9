/*
 * Holds a server reply: a status code plus optional data and message.
 */
package com.mimedor.mktapp.model.response

data class XHSBResponse(
        val data: String? = null,
        val code: Int,
        var message: String? = null
)
