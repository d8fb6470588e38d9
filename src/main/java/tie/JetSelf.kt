package tie

import com.mimedor.mktapp.model.response.XHSBResponse

/** Hears the office server's answer ([leaf.AuthApi]): the response, or a failure's code and message. */
interface JetSelf {
    fun hula(response: XHSBResponse)

    fun ventrodorsal(code: Int, message: String)
}

/** [JetSelf] under the names the account screens answer by. */
interface ResponseCallback : JetSelf {
    fun onResponse(response: XHSBResponse)

    fun onError(code: Int, message: String)

    override fun hula(response: XHSBResponse) = onResponse(response)

    override fun ventrodorsal(code: Int, message: String) = onError(code, message)
}

/** [JetSelf] under the names the register screen answers by. */
interface ApiCallback : JetSelf {
    fun onSuccess(response: XHSBResponse)

    fun onFailure(errCode: Int, errMsg: String)

    override fun hula(response: XHSBResponse) = onSuccess(response)

    override fun ventrodorsal(code: Int, message: String) = onFailure(code, message)
}
