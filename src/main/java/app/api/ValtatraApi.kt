/*
 * Retrofit declarations for the reader's own backend, covering login and account binding, shelf
 * and reading records, comments, excerpts, medals, shop, lottery, notices and themes. Two call
 * styles sit side by side: methods returning LiveData<ApiResponse<T>> hand their result to an
 * observer, while suspend methods return the decoded body directly, so failures reach the caller
 * as thrown exceptions. Relative paths resolve against the Retrofit base URL, an absolute URL in
 * an annotation overrides it, and @Url methods take the whole address on each call. Several
 * endpoints are declared twice, once in each style.
 */
package app.api

import androidx.lifecycle.LiveData

import cn.valtatra.reader.entity.bean.BookBackup
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.BookSourceJson
import cn.valtatra.reader.entity.bean.BookUpload
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.DayTime
import cn.valtatra.reader.entity.bean.ExcerptBookInfo
import cn.valtatra.reader.entity.bean.LogResult
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.entity.bean.Notice
import cn.valtatra.reader.entity.bean.OSSToken
import cn.valtatra.reader.entity.bean.OldReadRecord
import cn.valtatra.reader.entity.bean.PayResponse
import cn.valtatra.reader.entity.bean.RankUser
import cn.valtatra.reader.entity.bean.ReadRecord
import cn.valtatra.reader.entity.bean.SimpleBook
import cn.valtatra.reader.entity.bean.Ticket
import cn.valtatra.reader.entity.bean.Token
import cn.valtatra.reader.entity.bean.WantBook
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.PolymericSourceQuote
import cn.valtatra.reader.model.entity.Record
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.model.profile.Goods
import cn.valtatra.reader.model.Message
import cn.valtatra.reader.model.profile.Pool
import cn.valtatra.reader.model.user.AppProperty
import cn.valtatra.reader.model.user.UserProfile

import com.google.gson.JsonObject

import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url
import retrofit2.http.GET
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.HTTP
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Query
import retrofit2.http.Field
import retrofit2.http.Body

import okhttp3.ResponseBody

interface ValtatraApi {

    @FormUrlEncoded
    @POST("s/login")
    fun loginByMobile(@Field("token") token: String, @Field("loginType") loginType: Int = 4): LiveData<ApiResponse<Token>>

    /**
     * Sent as a POST with no parameters, so Retrofit supplies an empty request body.
     */
    @POST("customer/third/unregister")
    fun unregisterThird(): LiveData<ApiResponse<Unit?>>

    @FormUrlEncoded
    @POST("s/third/login")
    fun loginThird(
        @Field("loginType") loginType: Int,
        @Field("token") token: String
    ): LiveData<ApiResponse<Token>>

    @FormUrlEncoded
    @POST("s/third/login/pre")
    fun preLoginThird(
        @Field("loginType") loginType: Int,
        @Field("token") token: String
    ): LiveData<ApiResponse<Any?>>

    @FormUrlEncoded
    @PUT("customer/third")
    fun bindThird(
        @Field("loginType") loginType: Int,
        @Field("token") token: String
    ): LiveData<ApiResponse<Unit?>>

    /**
     * Same endpoint as getUserProfile below: this one is for observers, and the suspend one is for
     * coroutines.
     */
    @GET("customer/third")
    fun getUserProfileLive(): LiveData<ApiResponse<UserProfile>>

    @GET("customer/third")
    suspend fun getUserProfile(): UserProfile

    @FormUrlEncoded
    @POST("customer/third/unbind")
    fun unbindThird(@Field("loginType") loginType: Int): LiveData<ApiResponse<Unit?>>

    /**
     * goal and ut default to 3 and 1, so a caller normally supplies only the phone number.
     */
    @FormUrlEncoded
    @POST("com/validCode")
    fun fetchValidCode(
        @Field("phone") phone: String,
        @Field("goal") goal: Int = 3,
        @Field("ut") ut: Int = 1
    ): LiveData<ApiResponse<Unit?>>

    @FormUrlEncoded
    @POST("s/register/pre")
    fun preRegister(@Field("phone") phone: String): LiveData<ApiResponse<Any?>>

    /**
     * finished and page become query parameters, and the Boolean is sent as the text true or
     * false.
     */
    @GET("v2/book/read/records")
    suspend fun getReadRecords(
        @Query("finished") finished: Boolean,
        @Query("page") page: Int
    ): List<ReadRecord>

    @GET("v2/book/read/last")
    suspend fun getLastReadRecord(@Query("bookId") bookId: String): ReadRecord

    /**
     * The fixed status and sort stay in the path and Retrofit appends page and size after them.
     * For example, page=0 and size=20 give book/reads?status=2&sort=time,desc&page=0&size=20.
     */
    @GET("book/reads?status=2&sort=time,desc")
    suspend fun getOldReadRecords(@Query("page") page: Int, @Query("size") size: Int): List<OldReadRecord>

    /**
     * With no return type the response body is discarded, so only success or a thrown failure
     * reaches the caller.
     */
    @FormUrlEncoded
    @POST("v2/book/info/search/real")
    suspend fun searchBookInfos(@Field("bookId") bookId: String)

    @GET("v2/book/info/search")
    fun searchBooks(
        @Query("key") query: String,
        @Query("type") type: String
    ): LiveData<ApiResponse<List<BookInfo>>>

    @GET("v2/book/info/book/id")
    fun searchBookIds(
        @Query("name") name: String,
        @Query("author") author: String
    ): LiveData<ApiResponse<List<BookInfo>>>

    /**
     * Suspend twin of searchBookIds, with the same endpoint and parameters.
     */
    @GET("v2/book/info/book/id")
    suspend fun fetchBookIds(@Query("name") name: String, @Query("author") author: String): List<BookInfo>

    @GET("v2/book/info/rank/today?domain=reader.example")
    suspend fun requestRankToday(@Query("title") title: String, @Query("category") category: String): List<BookInfo>

    @GET("v2/book/shelf/mp")
    fun getShelfMp(@Query("mp") mp: String): LiveData<ApiResponse<ResponseBody>>

    @GET("v2/book/shelf/list")
    fun getBookShelf(): LiveData<ApiResponse<List<BookBackup>>>

    @GET("v2/book/info/book/cover")
    fun getBookCovers(@Query("bookId") bookId: String): LiveData<ApiResponse<List<String>>>

    @GET("v2/book/shelf/upload/token")
    suspend fun getShelfUploadToken(): OSSToken

    @HTTP(path = "v2/book/shelf/book", hasBody = true, method = "DELETE")
    fun removeShelfBook(@Body body: Map<String, @JvmSuppressWildcards Any>): LiveData<ApiResponse<Unit?>>

    /**
     * Uses the same wildcard suppression as removeShelfBook, here on the list elements, so the
     * body type reaches Retrofit as List<Any> without wildcards.
     */
    @PUT("v2/book/shelf/tags")
    suspend fun updateShelfTags(@Body body: List<@JvmSuppressWildcards Any>)

    @GET("v2/book/read/want/list")
    suspend fun getWantBooks(@Query("lastId") lastId: Long?): List<WantBook>

    @FormUrlEncoded
    @POST("v2/book/read/want")
    fun addWantBook(@Field("bookId") bookId: String): LiveData<ApiResponse<Unit?>>

    @DELETE("v2/book/read/want")
    fun removeWantBook(@Query("bookId") bookId: String): LiveData<ApiResponse<Unit?>>

    @GET("v2/book/read/want/exits")
    fun checkWantBook(@Query("bookId") bookId: String): LiveData<ApiResponse<Boolean>>

    @POST("v2/book/shelf/book")
    suspend fun uploadShelfBook(@Body body: BookUpload)

    @POST("v2/book/info/book")
    suspend fun saveBookInformation(@Body body: BookInfo): BookInfo

    @POST("v2/book/info/book/batch/info")
    suspend fun getBooksInformation(@Body body: List<SimpleBook>): List<BookInfo>

    @FormUrlEncoded
    @POST("book/migration")
    suspend fun migrateBook(@Field("bookId") bookId: String, @Field("oldBookId") oldBookId: Long)

    /**
     * The Boolean named remote is what goes out as the finished query parameter.
     */
    @PUT("v2/book/read/record")
    fun updateReadRecord(
        @Query("bookId") bookId: String,
        @Query("finished") remote: Boolean
    ): LiveData<ApiResponse<Unit?>>

    @GET("v2/book/read/time/everyday")
    suspend fun getReadTimeEveryday(
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long
    ): List<DayTime>

    @POST("v2/book/read/log")
    suspend fun uploadReadLog(@Body body: List<Record>)

    @GET("v2/book/read/today/sign")
    suspend fun signToday(): LogResult

    @GET("user/message/list")
    fun getMessages(): LiveData<ApiResponse<List<Message>>>

    @DELETE("v2/book/read/record")
    fun deleteReadRecord(@Query("bookId") bookId: String): LiveData<ApiResponse<Unit?>>

    /**
     * The config is handled as a raw Gson JsonObject in both directions. It is fetched per device
     * string, and the upload carries no device parameter.
     */
    @GET("user/config/v2")
    suspend fun fetchUserConfig(@Query("device") device: String): JsonObject

    @POST("user/config/v2")
    suspend fun uploadUserConfig(@Body config: JsonObject)

    @GET("user/config/v2/devices")
    fun getDevices(): LiveData<ApiResponse<List<String>>>

    /**
     * The absolute URL in the annotation means this request ignores the base URL.
     */
    @GET("https://cdn.jsdelivr.net/gh/example-org/booksource@beta/repository.json")
    suspend fun getBookSourceRepository(): List<PolymericSourceQuote>

    @GET
    suspend fun fetchBookSource(@Url url: String): BookSourceJson

    @GET
    suspend fun fetchUrlStrings(@Url url: String): List<String>

    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    @GET
    suspend fun fetchRaw(@Url url: String): ResponseBody

    /**
     * type replaces {type} in the path and is URL-encoded, so a value containing a slash stays one
     * segment.
     */
    @GET("rl/rankv2/{type}")
    fun getRankUsers(@Path("type") type: String): LiveData<ApiResponse<List<RankUser>>>

    @GET("md/medal/all?sort=order&size=100")
    fun getAllMedals(): LiveData<ApiResponse<List<Medal>>>

    /**
     * Both id and state fill path segments. For example, id=7 and state=1 send PUT md/medal/7/1
     * with an empty body.
     */
    @PUT("md/medal/{id}/{state}")
    fun updateMedal(
        @Path("id") id: Long,
        @Path("state") state: Int
    ): LiveData<ApiResponse<Unit?>>

    /**
     * Same label lookup as getAppPropertyValue, on an absolute host outside the base URL.
     */
    @GET("https://api.admin.reader.example/value/getValByLabel")
    fun getAppPropertyLive(@Query("label") key: String): LiveData<ApiResponse<AppProperty>>

    /**
     * cut and size default to false and 20. getAllScoreComments calls the same path but sends no
     * bookId.
     */
    @GET("v2/book/score/discussion/list")
    suspend fun getBookScoreComments(
        @Query("bookId") bookId: String,
        @Query("lastId") lastId: Long?,
        @Query("cut") cut: Boolean = false,
        @Query("size") size: Int = 20
    ): List<Comment>

    @GET("v2/book/score/discussion/list")
    suspend fun getAllScoreComments(
        @Query("lastId") lastId: Long?,
        @Query("cut") cut: Boolean = false,
        @Query("size") size: Int = 20
    ): List<Comment>

    @GET("v2/book/score/discussion/my")
    suspend fun getMyScoreComments(
        @Query("lastId") lastId: Long?,
        @Query("size") size: Int = 20
    ): List<Comment>

    /**
     * The body map is serialized by the configured converter, and wildcard suppression is needed
     * for the same reason as in removeShelfBook.
     */
    @POST("v2/book/score/discussion")
    fun postBookScoreComment(@Body body: Map<String, @JvmSuppressWildcards Any>): LiveData<ApiResponse<Int>>

    @FormUrlEncoded
    @POST("v2/book/score/discussion/report")
    fun reportBookScoreComment(
        @Field("commentId") commentId: Long,
        @Field("type") type: Int,
        @Field("content") content: String,
    ): LiveData<ApiResponse<Unit>>

    @GET("https://api.admin.reader.example/value/getValByLabel")
    suspend fun getAppPropertyValue(@Query("label") key: String): AppProperty

    @GET("v2/excerpt/list")
    suspend fun getExcerpt(
        @Query("bookId") bookId: String,
        @Query("page") page: Int
    ): List<Excerpt>

    @POST("v2/excerpt")
    fun addExcerpt(@Body excerpt: Excerpt): LiveData<ApiResponse<Long>>

    @DELETE("v2/excerpt/my")
    fun deleteExcerpt(@Query("id") id: Long): LiveData<ApiResponse<Unit?>>

    @GET("od/goods?imcd=VIP-G")
    fun getVipGoods(): LiveData<ApiResponse<List<Goods>>>

    @FormUrlEncoded
    @POST("od/charge")
    fun charge(
        @Field("pay") pay: Int,
        @Field("rmb") rmb: Int
    ): LiveData<ApiResponse<PayResponse>>

    @FormUrlEncoded
    @POST("dp/lottery")
    fun drawLottery(
        @Field("poolId") poolId: Long,
        @Field("volCnt") volCnt: Int
    ): LiveData<ApiResponse<Unit?>>

    @GET("dp/volume")
    fun getTicket(): LiveData<ApiResponse<Ticket?>>

    /**
     * Mixes a path id with form fields, and the defaults send amnt=1 and isRandom=false unless the
     * caller overrides them.
     */
    @FormUrlEncoded
    @POST("od/goods/{id}/buy")
    fun buy(
        @Path("id") id: Long,
        @Field("amnt") amount: Int = 1,
        @Field("other") other: String = "",
        @Field("isRandom") isRandom: Boolean = false
    ): LiveData<ApiResponse<Unit?>>

    @GET("dp/pools/v2")
    suspend fun getPools(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10
    ): List<Pool>

    /**
     * The query key for type is ty, not type.
     */
    @GET("nt/v2/notices")
    suspend fun getNotices(
        @Query("ty") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int = 20
    ): List<Notice>

    @GET("user/message/unread/count")
    suspend fun getUnreadMessageCount(): Int

    @GET("v2/excerpt/books")
    suspend fun getExcerptBooks(@Query("page") page: Int): List<ExcerptBookInfo>

    /**
     * orderBy defaults to dl_count, while dark, page and size have no default and must be given.
     */
    @GET("tm/v2/themes")
    suspend fun getThemes(
        @Query("dark") dark: Boolean,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("orderBy") orderBy: String = "dl_count"
    ): List<Theme>
}
