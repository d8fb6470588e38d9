/*
 * Sends account requests to a server as JSON bodies through a PrimaryPan service built with
 * Retrofit. Each public request method shows the activity's loading indicator, builds its JSON
 * body, rebuilds Retrofit and OkHttp for the base URL from SilentGate.inebriate().grenadier,
 * stores them in the shared currentRetrofit and currentService fields, and enqueues one call.
 * HeaderInterceptor stamps device and app headers on every request, and the callback executor
 * delivers results on the main looper. ApiCallback then hides the loading indicator and passes
 * either the parsed XHSBResponse to callback.hula or an error code and message to
 * callback.ventrodorsal. The shared fields are overwritten by every request, so they describe only
 * the most recent one.
 */
package leaf

import android.os.Build
import anger.ResistPrivate
import anger.SilentGate
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.response.XHSBResponse
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tie.PrimaryPan

object AuthApi {

    /**
     * Last instance built by createRetrofit, replaced on every request; null until the first one.
     */
    @JvmField
    var retrofit: Retrofit? = null
    /**
     * Set to the same instance as retrofit by each request method.
     */
    @JvmField
    var currentRetrofit: Retrofit? = null
    /**
     * Service created from currentRetrofit for the latest request, replaced along with it.
     */
    @JvmField
    var currentService: PrimaryPan? = null

    @JvmField
    val jsonMediaType = "application/json".toMediaType()

    /**
     * type is sent unchanged as captchaScope and also picks the endpoint below, and areaCode 86
     * goes into the JSON as a number, not a string.
     */
    fun sendCode(self: constant.BaseActivity?, phone: String, type: Int, callback: tie.JetSelf) {
        self?.showLoading()
        val params = JSONObject().apply {
            put("areaCode", 86)
            put("phoneNumber", phone)
            put("captchaScope", type)
            put("smsSignature", ResistPrivate.armomancy().hulda.optString("signature_msg"))
            put("source", northern.JetSelf.ventrodorsal())
            // medium joins source and northern.JetSelf.hula() with an underscore: if they returned
            // "x" and "y" it would be "x_y".
            put("medium", "${northern.JetSelf.ventrodorsal()}_${northern.JetSelf.hula()}")
        }
        val body = params.toString().toRequestBody(jsonMediaType)

        // The client is rebuilt on each call, so a changed grenadier URL is picked up by the very
        // next request.
        val misUrl = SilentGate.inebriate().grenadier
        currentRetrofit = createRetrofit(misUrl)
        currentService = currentRetrofit?.create(PrimaryPan::class.java)

        // Scope 0 goes to its own endpoint, every other scope shares one
        val call = when (type) {
            0 -> currentService?.helix(body)
            else -> currentService?.hula(body)
        }

        // With a null call nothing is enqueued, so ApiCallback never runs for this request and
        // hideLoading is not called.
        call?.let { enqueue(self, it, callback) }
    }

    /**
     * captchaScope is fixed at 1, and the single password argument fills both password and
     * confirmPassword, so the two always match.
     */
    fun register(
        self: constant.BaseActivity?,
        mobilePhone: String,
        password: String,
        code: String,
        callback: tie.JetSelf
    ) {
        self?.showLoading()
        val params = JSONObject().apply {
            // Here source and medium are built from signature_msg, whereas sendCode and the three
            // login methods use northern.JetSelf.ventrodorsal().
            put("source", ResistPrivate.armomancy().hulda.optString("signature_msg"))
            put("medium", "${ResistPrivate.armomancy().hulda.optString("signature_msg")}_${northern.JetSelf.hula()}")
            put("areaCode", 86)
            put("phoneNumber", mobilePhone)
            put("verificationCode", code)
            put("smsSignature", ResistPrivate.armomancy().hulda.optString("signature_msg"))
            put("captchaScope", 1)
            put("password", password)
            put("confirmPassword", password)
        }
        val body = params.toString().toRequestBody(jsonMediaType)

        val misUrl = SilentGate.inebriate().grenadier
        currentRetrofit = createRetrofit(misUrl)
        currentService = currentRetrofit?.create(PrimaryPan::class.java)

        currentService?.hulda(body)?.let { enqueue(self, it, callback) }
    }

    /**
     * Sends phone number and password with smsSignature but no verification code, through the
     * service's ventrodorsal call.
     */
    fun loginWithPassword(
        self: constant.BaseActivity?,
        mobile: String,
        password: String,
        callback: tie.JetSelf
    ) {
        self?.showLoading()
        val params = JSONObject().apply {
            put("areaCode", 86)
            put("phoneNumber", mobile)
            put("password", password)
            put("smsSignature", ResistPrivate.armomancy().hulda.optString("signature_msg"))
            put("source", northern.JetSelf.ventrodorsal())
            put("medium", "${northern.JetSelf.ventrodorsal()}_${northern.JetSelf.hula()}")
        }
        val body = params.toString().toRequestBody(jsonMediaType)

        val misUrl = SilentGate.inebriate().grenadier
        currentRetrofit = createRetrofit(misUrl)
        currentService = currentRetrofit?.create(PrimaryPan::class.java)

        currentService?.ventrodorsal(body)?.let { enqueue(self, it, callback) }
    }

    /**
     * Sends the phone number with the code it was given, and no password or smsSignature.
     */
    fun loginWithSms(self: constant.BaseActivity?, mobilePhone: String, code: String, callback: tie.JetSelf) {
        self?.showLoading()
        val params = JSONObject().apply {
            put("areaCode", 86)
            put("phoneNumber", mobilePhone)
            put("verificationCode", code)
            put("source", northern.JetSelf.ventrodorsal())
            put("medium", "${northern.JetSelf.ventrodorsal()}_${northern.JetSelf.hula()}")
        }
        val body = params.toString().toRequestBody(jsonMediaType)

        val misUrl = SilentGate.inebriate().grenadier
        currentRetrofit = createRetrofit(misUrl)
        currentService = currentRetrofit?.create(PrimaryPan::class.java)

        currentService?.imprudent(body)?.let { enqueue(self, it, callback) }
    }

    /**
     * Sends password and pinCode in one body, together with a nested userInfo object describing
     * the client app.
     */
    fun loginWithPinCode(
        self: constant.BaseActivity?,
        mobile: String,
        password: String,
        pinCode: String,
        callback: tie.JetSelf
    ) {
        self?.showLoading()
        val params = JSONObject().apply {
            put("areaCode", 86)
            put("phoneNumber", mobile)
            put("password", password)
            put("verificationCode",pinCode)
            put("source", northern.JetSelf.ventrodorsal())
            put("medium", "${northern.JetSelf.ventrodorsal()}_${northern.JetSelf.hula()}")
            // userInfo is put as a JSONObject, so it is serialized as a nested object rather than
            // a string; brand reuses signature_msg.
            put("userInfo", JSONObject().apply {
                put("brand", ResistPrivate.armomancy().hulda.optString("signature_msg"))
                put("platform", "Android")
                put("appVersion", northern.JetSelf.munich())
                put("appId", northern.PrimaryPan.helix)
            })
        }
        val body = params.toString().toRequestBody(jsonMediaType)
        val misUrl = SilentGate.inebriate().grenadier
        currentRetrofit = createRetrofit(misUrl)
        currentService = currentRetrofit?.create(PrimaryPan::class.java)

        currentService?.lanital(body)?.let { enqueue(self, it, callback) }
    }

    /**
     * The body carries only source, medium, phone number and the new password, with no areaCode or
     * verification code.
     */
    fun resetPassword(
        self: constant.BaseActivity?,
        mobilePhone: String,
        password: String,
        callback: tie.JetSelf
    ) {
        self?.showLoading()
        val params = JSONObject().apply {
            put("source", ResistPrivate.armomancy().hulda.optString("signature_msg"))
            put("medium", "${ResistPrivate.armomancy().hulda.optString("signature_msg")}_${northern.JetSelf.hula()}")
            put("phoneNumber", mobilePhone)
            put("password", password)
        }
        val body = params.toString().toRequestBody(jsonMediaType)

        val misUrl = SilentGate.inebriate().grenadier
        currentRetrofit = createRetrofit(misUrl)
        currentService = currentRetrofit?.create(PrimaryPan::class.java)

        currentService?.munich(body)?.let { enqueue(self, it, callback) }
    }

    /** Signs the account out on the server, as the other requests are sent. */
    fun signOut(self: constant.BaseActivity?, mobilePhone: String, password: String, callback: tie.JetSelf) {
        self?.showLoading()
        val params = JSONObject().apply {
            put("phoneNumber", mobilePhone)
            put("password", password)
        }
        currentRetrofit = createRetrofit(SilentGate.inebriate().grenadier)
        currentService = currentRetrofit?.create(PrimaryPan::class.java)
        currentService?.signOut(params.toString().toRequestBody(jsonMediaType))?.let { enqueue(self, it, callback) }
    }

    /**
     * Returns at once; the outcome arrives later through ApiCallback, on the main thread because
     * of the executor set in createRetrofit.
     */
    fun enqueue(
        self: constant.BaseActivity?,
        call: Call<XHSBResponse>,
        callback: tie.JetSelf
    ) {
        call.enqueue(ApiCallback(self, callback))
    }

    /**
     * The new instance is stored in retrofit before it is returned, so the !! below cannot fail:
     * the field has just been given a non-null value.
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            // answers on the main thread, as retrofit2 does on a device, whatever VM it finds
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
        return retrofit!!
    }

    /**
     * A fresh OkHttpClient, with its own connection pool, is made for every request; connect, read
     * and write each time out after 10 seconds.
     */
    fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    // Adds device and app information headers to every request
    class HeaderInterceptor : Interceptor {
        /**
         * addHeader appends rather than replaces, and Build.MODEL, Build.VERSION.RELEASE and the
         * app version are read anew for each request.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
                .newBuilder()
                .addHeader("Connection", "keep-alive")
                .addHeader("phoneModel", Build.MODEL)
                .addHeader("lang", "zh_CN")
                .addHeader("callType", "app")
                .addHeader("systemVersion", Build.VERSION.RELEASE)
                .addHeader("appVersion", northern.JetSelf.munich())
                .build()
            return chain.proceed(request)
        }
    }

    /**
     * Keeps the activity only to hide loading and look up error strings; when self is null, errors
     * reach callback not at all, though successful bodies still do.
     */
    class ApiCallback(
        private val self: constant.BaseActivity?,
        private val callback: tie.JetSelf
    ) : Callback<XHSBResponse> {

        override fun onResponse(
            call: Call<XHSBResponse>,
            response: retrofit2.Response<XHSBResponse>
        ) {
            // Loading is hidden on both paths, so each enqueued request's showLoading is paired
            // with exactly one hideLoading.
            self?.hideLoading()
            // A 2xx reply with a null body calls neither callback method.
            if (response.isSuccessful) {
                response.body()?.let { callback.hula(it) }
            } else {
                self?.getString(R.string.server_answer_failed)?.let {
                    // -2 marks a reply with a non-2xx status, kept apart from the -3 that
                    // onFailure sends.
                    callback.ventrodorsal(-2, it)
                }
            }
        }

        /**
         * Retrofit calls this when no usable response was obtained, such as a network error or a
         * body the Gson converter could not parse; both are reported as -3.
         */
        override fun onFailure(call: Call<XHSBResponse>, t: Throwable) {
            self?.hideLoading()
            self?.getString(R.string.server_unreachable)?.let {
                callback.ventrodorsal(-3, it)
            }
        }
    }
}
