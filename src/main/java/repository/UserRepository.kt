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
import cn.valtatra.reader.entity.bean.PayResponse
import cn.valtatra.reader.model.Message
import cn.valtatra.reader.model.profile.Goods
import cn.valtatra.reader.model.user.UserProfile
import datastore.serializer.userPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.paging.Pager
import androidx.paging.PagingConfig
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
import datastore.serializer.compatPreferences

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
        database.userDao().save(user)
        session.signIn(user)
    }

    fun getAppProperty(key: String): LiveData<Resource<AppProperty>> = object : NetworkBoundAction<AppProperty>(appExecutors) {
        override fun createCall() = apiService.getAppPropertyLive(key)
    }.asLiveData()

    suspend fun getUnreadMessageCount(): Int = runCatching { apiService.getUnreadMessageCount() }.getOrDefault(0)

    /** Leaves the account: the tokens are cleared and the anonymous user becomes the last logon. */
    fun signIn(): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        context.userPreferences.updateData { it.toBuilder().clearJwt().clearToken().build() }
        database.userDao().save(User.ANONYMOUS)
        session.signOut()
        emit(Resource.success(Unit))
    }

    val compatPreferences get() = context.compatPreferences

    val userPreferences get() = context.userPreferences

    val logHistory get() = database.logHistoryDao().loadAll(session.uid)

    fun observeUser() = lastLogon

    fun getAppVersion() = getAppProperty("version")

    /** The devices whose preferences the server keeps. */
    fun getKeywords() = object : NetworkBoundAction<List<String>>(appExecutors) {
        override fun createCall() = apiService.getDevices()
    }.asLiveData()

    fun getExcerptBooks() = Pager(PagingConfig(20)) { ExcerptBookPagingSource(session.uid, database, apiService) }.flow

    fun getExcerpts(book: ExcerptBook) = Pager(PagingConfig(20)) { ExcerptPagingSource(session.uid, book, apiService, database) }.flow

    fun getNotices(bid: Int) = Pager(PagingConfig(20)) { NoticePagingSource(bid, apiService) }.flow

    fun getComments() = Pager(PagingConfig(20)) { CommentPagingSource(apiService) }.flow

    fun getWeekTimes() = Pager(PagingConfig(7)) { ReadTimePagingSource(apiService) }.flow

    fun getWantBooks() = Pager(PagingConfig(20)) { BookWantPagingSource(apiService) }.flow

    fun getMedals() = object : NetworkBoundAction<List<Medal>>(appExecutors) {
        override fun createCall() = apiService.getAllMedals()
    }.asLiveData()

    /** Wears the medal, or takes it off when it is worn. */
    fun toggleMedal(medal: Medal) = object : NetworkBoundAction<Unit?>(appExecutors) {
        override fun createCall() = apiService.updateMedal(medal.id, if (medal.used) 0 else 1)

        override fun onFetchSuccess(data: Unit?) {
            medal.used = !medal.used
        }
    }.asLiveData()

    fun getMessages() = object : NetworkBoundAction<List<Message>>(appExecutors) {
        override fun createCall() = apiService.getMessages()
    }.asLiveData()

    fun getGoods() = object : NetworkBoundAction<List<Goods>>(appExecutors) {
        override fun createCall() = apiService.getVipGoods()
    }.asLiveData()

    /** Buys the goods with coins. */
    fun downloadBook(goodsId: Long) = object : NetworkBoundAction<Unit?>(appExecutors) {
        override fun createCall() = apiService.buy(goodsId)
    }.asLiveData()

    fun createPayment(payMethod: Int, amount: Int) = object : NetworkBoundAction<PayResponse>(appExecutors) {
        override fun createCall() = apiService.charge(payMethod, amount)
    }.asLiveData()

    /** Signs today's reading in, then fetches the profile that counts it. */
    suspend fun refreshTodayTime() {
        runCatching { apiService.signToday() }
        refresh()
    }

    /** Sends the review with its score and text. */
    fun likeComment(comment: Comment) = object : NetworkBoundAction<Int>(appExecutors) {
        override fun createCall() = apiService.postBookScoreComment(
            mapOf("id" to comment.id, "bookId" to (comment.book?.id ?: ""), "score" to comment.score, "discussion" to comment.discussion)
        )
    }.asLiveData()

    fun bindAccount(type: Int, token: String) = object : NetworkBoundAction<Unit?>(appExecutors) {
        override fun createCall() = apiService.bindThird(type, token)
    }.asLiveData()

    /** Unbinds the third-party account of this type. */
    fun fetchBook(type: Int) = object : NetworkBoundAction<Unit?>(appExecutors) {
        override fun createCall() = apiService.unbindThird(type)
    }.asLiveData()

    /** Read records, the finished books' when finished is true, else the ones being read. */
    fun getReadRecords(finished: Boolean) = Pager(PagingConfig(20)) { ReadRecordPagingSource(apiService, finished) }.flow

    fun getOldReadRecords() = Pager(PagingConfig(20)) { OldReadRecordPagingSource(apiService) }.flow

    /** Marks the book's read record finished or back to reading. */
    fun setBookSubscribed(bookId: String, finished: Boolean) = object : NetworkBoundAction<Unit?>(appExecutors) {
        override fun createCall() = apiService.updateReadRecord(bookId, finished)
    }.asLiveData()

    /** Deletes the book's read record. */
    fun observeBook(bookId: String) = object : NetworkBoundAction<Unit?>(appExecutors) {
        override fun createCall() = apiService.deleteReadRecord(bookId)
    }.asLiveData()
}
