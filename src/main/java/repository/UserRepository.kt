package repository

import android.content.Context
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.api.ApiResponse
import app.api.NetworkBoundAction
import app.api.NetworkBoundResource
import app.api.Resource
import app.api.ValtatraApi
import app.core.AppExecutors
import app.session.Session
import app.session.UserSession
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.user.AppProperty
import cn.valtatra.reader.model.user.UserProfile
import datastore.serializer.compatPreferences
import datastore.serializer.userPreferences
import androidx.core.content.pm.PackageInfoCompat
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.paging.BookWantPagingSource
import app.paging.CommentPagingSource
import app.paging.ExcerptBookPagingSource
import app.paging.ExcerptPagingSource
import app.paging.NoticePagingSource
import app.paging.OldReadRecordPagingSource
import app.paging.ReadRecordPagingSource
import app.paging.ReadTimePagingSource
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.ExcerptBook
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.entity.bean.Notice
import cn.valtatra.reader.entity.bean.OldReadRecord
import cn.valtatra.reader.entity.bean.PayResponse
import cn.valtatra.reader.entity.bean.ReadRecord
import cn.valtatra.reader.entity.bean.WantBook
import cn.valtatra.reader.entity.bean.WeekTime
import cn.valtatra.reader.model.Message
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.LogHistory
import cn.valtatra.reader.model.profile.Goods
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The signed-in user: the profile fetched with the stored jwt is kept as the last logon and signs
 * the session in; the users logged on before, app properties and unread messages.
 */
class UserRepository @Inject constructor(
    context: Context,
    private val appExecutors: AppExecutors,
    private val session: Session,
    private val lruCache: LruCache<String, Any>,
    apiService: ValtatraApi,
    database: AppDatabase,
) : UserSession(context, database, apiService) {

    fun getAllUsers(): Flow<List<User>> = database.userDao().loadAll()

    /** The stored profile, fetched again from the server while a jwt is stored. */
    fun getUser(): LiveData<Resource<UserProfile>> = object : NetworkBoundResource<UserProfile, UserProfile>(appExecutors) {
        override fun loadFromDb() = lastLogon.asLiveData().map { it.getProfile() }

        override fun shouldFetch(data: UserProfile?) = runBlocking { context.userPreferences.data.first().jwt.isNotBlank() }

        override fun createCall(): LiveData<ApiResponse<UserProfile>> = apiService.getUserProfileLive()

        override fun saveCallResult(data: UserProfile?) {
            data?.let { runBlocking { save(it) } }
        }
    }.asLiveData()

    /** Fetches the profile and stores it; a failed fetch keeps the stored user. */
    suspend fun refresh() {
        if (context.userPreferences.data.first().jwt.isBlank()) return
        runCatching { apiService.getUserProfile() }.getOrNull()?.let { save(it) }
    }

    private suspend fun save(profile: UserProfile) {
        val preferences = context.userPreferences.data.first()
        val user = profile.toUser().apply { jwt = preferences.jwt; token = preferences.token }
        store(user)
        session.signIn(user)
    }

    /** A stored user is updated in place: replacing its row would cascade to its books, sources and themes. */
    private fun store(user: User) = with(database.userDao()) { if (exist(user.uid)) update(user) else save(user) }

    fun getAppProperty(key: String): LiveData<Resource<AppProperty>> = object : NetworkBoundAction<AppProperty>(appExecutors) {
        override fun createCall() = apiService.getAppPropertyLive(key)
    }.asLiveData()

    suspend fun getUnreadMessageCount(): Int = runCatching { apiService.getUnreadMessageCount() }.getOrDefault(0)

    /** Leaves the account: the tokens are cleared and the anonymous user becomes the last logon. */
    fun signIn(): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        emit(Resource.success(logout()))
    }

    suspend fun logout() {
        context.userPreferences.updateData { it.toBuilder().clearJwt().clearToken().build() }
        store(User.ANONYMOUS)
        session.signOut()
    }

    val compatPreferences = context.compatPreferences

    val userPreferences = context.userPreferences

    fun observeUser(): Flow<User> = lastLogon

    /** Emits the server's version when it is newer than the installed one: the app must be updated. */
    fun getAppVersion(): Flow<AppProperty> = flow {
        val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        val version = runCatching { apiService.getAppPropertyValue("version") }.getOrNull()
        if (version != null && version.code > installed) emit(version)
    }

    /** The devices whose settings are kept on the server. */
    fun getKeywords(): LiveData<Resource<List<String>>> = action { apiService.getDevices() }

    /** Today's reading time, as the server counts it from the uploaded logs, kept in the stored profile. */
    suspend fun refreshTodayTime() {
        val result = runCatching { apiService.signToday() }.getOrNull() ?: return
        save(lastLogon.first().getProfile().apply { today = result.today; total = result.total; result.exp?.let { exp = it } })
    }

    val logHistory: Flow<List<LogHistory>> get() = database.logHistoryDao().loadAll(session.uid)

    fun getExcerptBooks(): Flow<PagingData<ExcerptBook>> = pages { ExcerptBookPagingSource(session.uid, database, apiService) }

    fun getExcerpts(book: ExcerptBook): Flow<PagingData<Excerpt>> = pages { ExcerptPagingSource(session.uid, book, apiService, database) }

    fun getNotices(bid: Int): Flow<PagingData<Notice>> = pages { NoticePagingSource(bid, apiService) }

    fun getComments(): Flow<PagingData<Comment>> = pages { CommentPagingSource(apiService) }

    fun getWeekTimes(): Flow<PagingData<WeekTime>> = pages { ReadTimePagingSource(apiService) }

    fun getWantBooks(): Flow<PagingData<WantBook>> = pages { BookWantPagingSource(apiService) }

    /** The read records kept on the server: the finished ones, or those still being read. */
    fun getReadRecords(finished: Boolean): Flow<PagingData<ReadRecord>> = pages { ReadRecordPagingSource(apiService, finished) }

    fun getOldReadRecords(): Flow<PagingData<OldReadRecord>> = pages { OldReadRecordPagingSource(apiService) }

    fun getMessages(): LiveData<Resource<List<Message>>> = action { apiService.getMessages() }

    fun getMedals(): LiveData<Resource<List<Medal>>> = action { apiService.getAllMedals() }

    /** Wears the medal, or takes it off when it is worn. */
    fun toggleMedal(medal: Medal): LiveData<Resource<Unit>> = object : NetworkBoundAction<Unit>(appExecutors) {
        override fun createCall() = apiService.updateMedal(medal.id, if (medal.used) 0 else 1)

        override fun saveCallResult(item: Unit) {
            medal.used = !medal.used
        }
    }.asLiveData()

    fun getGoods(): LiveData<Resource<List<Goods>>> = action { apiService.getVipGoods() }

    /** Buys the goods with the account's coins. */
    fun downloadBook(goodsId: Long): LiveData<Resource<Unit>> = unitAction { apiService.buy(goodsId) }

    /** An order of the amount, paid by Alipay (1) or WeChat (2). */
    fun createPayment(payMethod: Int, amount: Int): LiveData<Resource<PayResponse>> = action { apiService.charge(payMethod, amount) }

    /** Posts the review: its score and text, for its book. */
    fun likeComment(comment: Comment): LiveData<Resource<Int>> = action {
        apiService.postBookScoreComment(mapOf("id" to comment.id, "bookId" to comment.book!!.id, "score" to comment.score, "discussion" to comment.discussion))
    }

    /** Binds the third-party account of the type (1 QQ, 2 WeChat) by its token. */
    fun bindAccount(type: Int, token: String): LiveData<Resource<Unit>> = unitAction { apiService.bindThird(type, token) }

    /** Unbinds the third-party account of the type. */
    fun fetchBook(type: Int): LiveData<Resource<Unit>> = unitAction { apiService.unbindThird(type) }

    /** Marks the book's read record finished or still being read. */
    fun setBookSubscribed(bookId: String, finished: Boolean): LiveData<Resource<Unit>> = unitAction { apiService.updateReadRecord(bookId, finished) }

    /** Deletes the book's read record. */
    fun observeBook(bookId: String): LiveData<Resource<Unit>> = unitAction { apiService.deleteReadRecord(bookId) }

    private fun <T> action(call: () -> LiveData<ApiResponse<T>>): LiveData<Resource<T>> = object : NetworkBoundAction<T>(appExecutors) {
        override fun createCall() = call()
    }.asLiveData()

    /** An action whose answer has no body. */
    private fun unitAction(call: () -> LiveData<ApiResponse<Unit?>>): LiveData<Resource<Unit>> = object : NetworkBoundAction<Unit>(appExecutors) {
        override fun createCall() = call()
    }.asLiveData()

    private fun <K : Any, T : Any> pages(source: () -> PagingSource<K, T>): Flow<PagingData<T>> =
        Pager(PagingConfig(pageSize = 20), pagingSourceFactory = source).flow
}
