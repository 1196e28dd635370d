/*
 * Handles sign-in and third-party SDK actions. SMS codes, pre-authentication and token fetches are
 * NetworkBoundAction requests exposed as LiveData. In this file, fetchToken and switchUser both
 * write the jwt and refresh token pair into the userPreferences DataStore: the first after a
 * successful login response, the second from a stored User. The remaining methods call the WeChat
 * SDK for payment, authorization and timeline image sharing, and the Tencent SDK for login.
 */
package repository

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import app.api.ValtatraApi
import app.api.NetworkBoundAction
import app.core.AppExecutors
import app.session.UserSession
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.entity.bean.Token
import cn.valtatra.reader.model.entity.User
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import datastore.serializer.userPreferences
import com.tencent.tauth.Tencent
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class ThirdPartyRepository @Inject constructor(
    context: Context,
    private val appExecutors: AppExecutors,
    database: AppDatabase,
    apiService: ValtatraApi,
    private val wechatApi: IWXAPI,
    private val tencentApi: Tencent
) : UserSession(context, database, apiService) {

    fun sendSmsCode(mobile: String) = object : NetworkBoundAction<Unit>(appExecutors) {
        override fun createCall() = apiService.fetchValidCode(mobile)
    }.asLiveData()

    fun authenticate(type: Int, token: String) = object : NetworkBoundAction<Any>(appExecutors) {
        // A type of 4 routes the token to preRegister. Any other type is passed to preLoginThird
        // along with the token.
        override fun createCall() = if (type == 4) apiService.preRegister(token) else apiService.preLoginThird(type, token)
    }.asLiveData()

    fun fetchToken(type: Int, token: String) = object : NetworkBoundAction<Token>(appExecutors) {
        // Uses the same type split as authenticate: 4 goes to loginByMobile, anything else to
        // loginThird.
        override fun createCall() = if (type == 4) apiService.loginByMobile(token) else apiService.loginThird(type, token)

        // The callback is not a suspend function, so runBlocking holds the calling thread until
        // the preferences write completes. Here data may be null.
        override fun onFetchSuccess(data: Token?) {
            runBlocking {
                context.userPreferences.updateData {
                    it.toBuilder()
                        .setJwt(data?.jwt)
                        .setToken(data?.refreshToken)
                        .build()
                }
            }
        }
    }.asLiveData()

    suspend fun switchUser(user: User) {
        context.userPreferences.updateData {
            it.toBuilder()
                .setJwt(user.jwt)
                .setToken(user.token)
                .build()
        }
    }

    fun sendPayRequest(order: PayReq) = wechatApi.sendReq(order)

    /**
     * Type 1 requires the context to be an Activity, because it is cast before the Tencent login.
     * Type 2 sends a WeChat authorization request with a fixed scope and state. Any other type
     * returns false. Each branch returns a different result type.
     */
    fun authorize(context: Context, type: Int) = when (type) {
        1 -> tencentApi.login((context as Activity), "all", null)
        2 -> SendAuth.Req().run {
            scope = "snsapi_userinfo"
            state = "readerapp"
            wechatApi.sendReq(this)
        }
        else -> false
    }

    fun shareImage(bitmap: Bitmap) {
        val request = SendMessageToWX.Req().apply {
            message = WXMediaMessage().apply {
                mediaObject = WXImageObject(bitmap)
            }

            // The scene constant targets the WeChat timeline.
            scene = SendMessageToWX.Req.WXSceneTimeline
        }

        wechatApi.sendReq(request)
        // The bitmap is recycled right after sending, so callers must not use it again.
        bitmap.recycle()
    }
}
