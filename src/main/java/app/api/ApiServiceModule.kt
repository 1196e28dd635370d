/*
 * Builds the app's HTTP and Retrofit clients and adds a step that signs each request and refreshes
 * the session on the main OkHttp client. VersionCodeInterceptor sends every call through
 * verifySession. verifySession signs the call with signRequest. On a 401, when a refresh token is
 * stored, it posts that token to the refresh endpoint, saves the returned jwt and token, then
 * signs and resends the call. Signing and refreshing share one UserPreferences DataStore, so the
 * resend picks up the jwt that was just stored.
 */
package app.api

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import androidx.datastore.core.DataStore
import app.session.Session
import app.ui.md5
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.entity.bean.Token
import cn.valtatra.reader.model.UserPreferences
import cn.valtatra.reader.utils.Swiftlet
import com.github.sardine.Sardine
import com.github.sardine.impl.SardineImpl
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import datastore.serializer.userPreferences
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object ApiServiceModule {

    @Singleton
    fun provideApiService(retrofit: retrofit2.Retrofit): ValtatraApi {
        return retrofit.create(ValtatraApi::class.java)
    }

    /**
     * VersionCodeInterceptor is added as an application interceptor, which lets verifySession call
     * chain.proceed several times within one intercept.
     */
    @Singleton
    fun provideHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder().addNetworkInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }).addInterceptor(VersionCodeInterceptor(context)).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build()
    }

    @Singleton
    fun provideBaiduApiService(okHttpClient: OkHttpClient): BaiduPanApi {
        // coerceInputValues swaps bad or null values for property defaults, and ignoreUnknownKeys
        // skips fields the models lack.
        return Retrofit.Builder().baseUrl("https://pan.baidu.com/rest/2.0/xpan/").client(okHttpClient).addConverterFactory(
            Json { coerceInputValues = true; ignoreUnknownKeys = true; encodeDefaults = true }.asConverterFactory("application/json".toMediaType())
        ).addCallAdapterFactory(LiveDataCallAdapterFactory()).build().create(BaiduPanApi::class.java)
    }

    @Singleton
    fun provideBaiduCredentials(session: Session, db: AppDatabase): Sardine {
        return SardineImpl().apply {
            // Credentials are set only when the DAO returns an account for session.uid2 in
            // category 0; otherwise the client has none.
            db.thirdAccountDao().loadByCategory(session.uid2, 0)?.also { setCredentials(it.account, it.password) }
        }
    }

    @Singleton
    fun provideBaseHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().addNetworkInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }).connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build()
    }

    @Singleton
    fun provideRetrofit(context: Context, okHttpClient: OkHttpClient): Retrofit {
        val store = context.userPreferences
        // The host is read once, blocking, when the Retrofit is built, so later host changes do
        // not reach this instance; a host "h/" gives the base URL "h/app/".
        val host = runBlocking { store.data.first().host }
        return Retrofit.Builder().baseUrl("${host}app/").client(okHttpClient).addConverterFactory(
            GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create())
        ).addConverterFactory(ScalarsConverterFactory.create()).addCallAdapterFactory(LiveDataCallAdapterFactory()).build()
    }

    /**
     * Collects GET query pairs or form pairs, adds now=<millis>, sorts them by key and joins them
     * with '&'; the result goes through md5() and Swiftlet.sign into the "valid" header.
     */
    fun signRequest(request: Request, versionCode: Long, user: DataStore<UserPreferences>): Request {

        val query = StringBuilder()
        val options = run {
            val body = request.body
            if (request.method == "GET") {
                // GET values come decoded from the URL, while form pairs keep their encoded form.
                MutableList(request.url.querySize) { "${request.url.queryParameterName(it)}=${request.url.queryParameterValue(it)}" }
            } else if (body is FormBody) {
                MutableList(body.size) { "${body.encodedName(it)}=${body.encodedValue(it)}" }
            } else {
                mutableListOf()
            }
        }
        val timestamp = System.currentTimeMillis()
        // Keys are compared only up to '=', and the sort is stable; b=2, a=1 and now=5 become
        // "a=1&b=2&now=5".
        options.toMutableList().apply { add("now=${timestamp}") }.sortedWith(ParamComparator()).forEach {
            // Drops pairs whose first '=' is the last character, such as "page=", so empty values
            // are left out of the signed string.
            if (it.indexOf("=") != it.length - 1) {
                query.append((if (query.isNotBlank()) "&" else "") + it)
            }
        }

        val builder = request.newBuilder()
        builder.header("Authorization", runBlocking { user.data.first().jwt })
        builder.header("ver", versionCode.toString())
        // This is the same timestamp that went into the signed string.
        builder.header("now", timestamp.toString())
        builder.header("valid", Swiftlet.sign(query.toString().md5()))

        return builder.build()
    }

    // On 401 the stored refresh token is exchanged for a new session and the original request is sent again
    fun verifySession(chain: Interceptor.Chain, versionCode: Long, user: DataStore<UserPreferences>): Response {
        // The builder comes from the unsigned request, so the resend after a refresh is signed
        // afresh with the new jwt.
        val request = chain.request().newBuilder()
        var response = try {
            chain.proceed(signRequest(chain.request(), versionCode, user))
        } catch (e: Exception) {
            // Any exception from the network becomes a synthetic 408 with an empty body instead of
            // being thrown.
            Response.Builder().protocol(Protocol.HTTP_1_1).request(request.build()).code(408)
                .message(e.message ?: "").body("".toResponseBody(null)).build()
        }

        val token = runBlocking { user.data.first().token }
        if (response.code == 401 && token.isNotBlank()) {
            val host = runBlocking { user.data.first().host }
            val body = FormBody.Builder().add("token", token).build()
            val refresh = Request.Builder().url("${host}app/s/third/refresh").post(body).build()

            // The body is copied before closing, so the 401 can still be returned whole if the
            // refresh fails.
            val unauthorized = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build()
            response.close()
            try {
                val refreshed = chain.proceed(signRequest(refresh, versionCode, user))
                if (refreshed.isSuccessful) {
                    val gson = Gson()
                    val session = gson.fromJson(refreshed.body?.string(), Token::class.java)
                    // The new tokens are stored before re-signing, because signRequest reads the
                    // jwt from the store.
                    runBlocking { user.updateData { it.toBuilder().setJwt(session.jwt).setToken(session.refreshToken).build() } }

                    refreshed.close()
                    response = chain.proceed(signRequest(request.build(), versionCode, user))
                } else if (refreshed.code == 400) {
                    runBlocking { user.updateData { it.toBuilder().clearJwt().clearToken().build() } }
                }
                if (!refreshed.isSuccessful) {
                    refreshed.close()
                    response = unauthorized
                }
            } catch (e: Throwable) {
                // a failed refresh gives a 408 response with an empty body
                response = Response.Builder().protocol(Protocol.HTTP_1_1).request(request.build()).code(408)
                    .message(e.message ?: "").body("".toResponseBody(null)).build()
            }
        }

        return response
    }

    class VersionCodeInterceptor(private val context: Context) : Interceptor {
        /**
         * The version code is read once per interceptor and sent on every signed request as "ver".
         */
        private val versionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        override fun intercept(chain: Interceptor.Chain): Response {
            return verifySession(chain, versionCode, context.userPreferences)
        }
    }

    /**
     * An entry with no '=' is compared as a whole; "a" and "a=1" count as equal.
     */
    class ParamComparator : Comparator<String> {
        override fun compare(first: String?, second: String?): Int {
            val key0 = first.orEmpty().substringBefore('=', first.orEmpty())
            val key1 = second.orEmpty().substringBefore('=', second.orEmpty())
            return compareValues(key0, key1)
        }
    }
}
