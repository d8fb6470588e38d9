package tie

import com.mimedor.mktapp.model.response.XHSBResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The office account server's requests ([leaf.AuthApi]); each posts its JSON body and answers an [XHSBResponse]. */
interface PrimaryPan {
    /** Sends a sign-up code (scope 0). */
    @POST("sms/register")
    fun helix(@Body body: RequestBody): Call<XHSBResponse>

    /** Sends a code of any other scope. */
    @POST("sms/send")
    fun hula(@Body body: RequestBody): Call<XHSBResponse>

    @POST("user/register")
    fun hulda(@Body body: RequestBody): Call<XHSBResponse>

    @POST("user/login")
    fun ventrodorsal(@Body body: RequestBody): Call<XHSBResponse>

    @POST("user/login/sms")
    fun imprudent(@Body body: RequestBody): Call<XHSBResponse>

    @POST("user/login/pin")
    fun lanital(@Body body: RequestBody): Call<XHSBResponse>

    @POST("user/password/reset")
    fun munich(@Body body: RequestBody): Call<XHSBResponse>

    @POST("user/logout")
    fun signOut(@Body body: RequestBody): Call<XHSBResponse>
}
