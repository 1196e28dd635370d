/*
 * Exposes account, social, settings and VIP operations to profile screens by delegating to four
 * injected repositories. Plain getters read the current settings or sync config when called. Paged
 * lists come back as Flows cached in viewModelScope. Account and purchase actions run in liveData
 * builders on the IO dispatcher, where several emit null on success and error text on failure, so
 * observers treat a non-null value as a message. createOrder instead sends failures to the shared
 * errorMessage, read through getErrorMessage.
 */
package cn.valtatra.reader.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cn.valtatra.reader.entity.Account
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.Commodity
import cn.valtatra.reader.entity.bean.Fans
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.entity.bean.Notice
import cn.valtatra.reader.entity.bean.WeekTime
import com.tencent.mm.opensdk.modelpay.PayReq
import reader.app.core.repository.AppRepository
import reader.app.core.repository.BookRepository
import reader.app.core.repository.SettingsRepository
import reader.app.core.repository.ThirdPartyRepository
import reader.app.core.util.MessageLiveData
import reader.app.core.util.apiErrorText
import reader.app.core.util.errorText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import r.j_2

class ProfileViewModel @ViewModelInject constructor(
    private val repository: AppRepository,
    private val bookRepository: BookRepository,
    private val thirdPartyRepository: ThirdPartyRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * One shared message holder for the whole view model; only createOrder posts to it.
     */
    private val errorMessage = MessageLiveData<String>()

    val accountLiveData: LiveData<Account> = repository.observeAccount()
    val currentAccount: LiveData<Account> = repository.observeAccount()

    fun getWechatSupport(context: Activity) = thirdPartyRepository.checkWechatSupport(context)

    fun isWechatInstalled() = thirdPartyRepository.isInstalled()

    /**
     * A fixed list built anew on every call, not fetched; getVipGoods is the call that queries the
     * repository.
     */
    fun getVipCommodities(): List<Commodity> = listOf(
        Commodity(2L, "\u6708\u5361 30\u5929", "VIP-M", null, 60, 60, 0),
        Commodity(3L, "\u5b63\u5361 90\u5929", "VIP-Q", null, 180, 180, 0),
        Commodity(4L, "\u5e74\u5361 365\u5929", "VIP-Y", null, 720, 720, 0)
    )

    fun isBookSyncEnabled() = bookRepository.syncConfig().isBookSyncEnabled()

    /**
     * cachedIn keeps loaded pages alive for as long as viewModelScope lives, so re-collecting the
     * same Flow after a configuration change reuses them. Each call builds a new cached Flow, so
     * callers should hold the returned value rather than call again.
     */
    fun getFansPages(): Flow<PagingData<Fans>> = repository.fans().cachedIn(viewModelScope)

    fun getFollowerPages(): Flow<PagingData<Fans>> = repository.followers().cachedIn(viewModelScope)

    fun getNoticePages(): Flow<PagingData<Notice>> = repository.notices().cachedIn(viewModelScope)

    fun getComments(): Flow<PagingData<Comment>> = repository.comments().cachedIn(viewModelScope)

    /**
     * The theme mode is read from a settings snapshot at call time. A themeMode other than -1 or 0
     * makes both this check and isLightThemeMode false.
     */
    fun isFollowingSystemTheme() = repository.appSettings().current().themeMode == -1

    fun isLightThemeMode() = repository.appSettings().current().themeMode == 0

    fun isHighFrameRate() = repository.appSettings().current().highFrameRate

    fun isOrientationLocked() = repository.appSettings().current().orientationLock

    fun getErrorMessage() = errorMessage

    fun getMessagePages(): Flow<PagingData<Notice>> = repository.messages().cachedIn(viewModelScope)

    fun getWeekTimePages(): Flow<PagingData<WeekTime>> = repository.weekTimes().cachedIn(viewModelScope)

    fun getRewardText() = bookRepository.syncConfig().current().reward

    fun getDarkTheme() = repository.appSettings().current().darkTheme

    fun getLightTheme() = repository.appSettings().current().lightTheme

    fun setHighFrameRate(enable: Boolean = false) = repository.setHighFrameRate(enable)

    /**
     * The Job is returned so a caller can wait for or cancel the refresh.
     */
    fun refreshSession(): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.refreshSession()
    }

    fun sendPayRequest(order: PayReq) = thirdPartyRepository.pay(order)

    fun <T> saveSetting(key: Int, value: T): Boolean {
        settingsRepository.save(key, value)
        return false
    }

    fun uploadAvatar(bitmap: Bitmap) = thirdPartyRepository.uploadAvatar(bitmap)

    //region 登入 login

    fun login(party: Int, code: String) = liveData(Dispatchers.IO) {
        // The builder starts only once the LiveData is observed. The fetched token goes straight
        // into saveToken, and saveToken's result is emitted. Any Exception is emitted as its error
        // text instead.
        try {
            emit(repository.saveToken(repository.fetchLoginToken(party, code)))
        } catch (e: Exception) {
            emit(e.errorText())
        }
    }

    fun login(mobile: String, code: String) = liveData(Dispatchers.IO) {
        try {
            emit(repository.saveToken(repository.mobileLogin(mobile, code)))
        } catch (e: Exception) {
            emit(e.errorText())
        }
    }

    //endregion

    //region 绑定与解绑 bindings

    // Emits null when the token is valid, otherwise an error message.
    fun prepare(token: String, party: Int = 4) = liveData(Dispatchers.IO) {
        try {
            // Party 4, the default, goes through checkLogon, which counts as valid when it returns
            // without throwing. Other parties go through checkToken, and status.message is emitted
            // when isLogon is false.
            if (party != 4) {
                val status = repository.checkToken(party, token)
                emit(if (status.isLogon) null else status.message)
            } else {
                repository.checkLogon(token)
                emit(null) // success
            }
        } catch (e: j_2) {
            // A j_2 whose a() is 400 and whose error text contains "1" is emitted as an empty
            // string instead of the text. Other j_2 failures emit their api error text.
            if (e.a() == 400 && e.apiErrorText().contains("1")) {
                emit("")
            } else {
                emit(e.apiErrorText())
            }
        } catch (e: Exception) {
            emit(e.errorText())
        }
    }

    fun unbind(party: Int, clear: Boolean) = liveData(Dispatchers.IO) {
        try {
            // With clear set, every binding is removed and null is emitted. Otherwise only the
            // given party is unbound, and the result of refreshSession is emitted.
            if (clear) repository.unbindAll()
            else repository.unbind(party)
            if (clear) setHighFrameRate(clear)
            if (clear) emit(null) // pass
            else emit(repository.refreshSession())
        } catch (e: Exception) {
            emit(e.errorText())
        }
    }

    fun bind(party: Int, code: String) = liveData(Dispatchers.IO) {
        try {
            // The session refresh runs only if bind returned without throwing.
            repository.bind(party, code)
            emit(repository.refreshSession())
        } catch (e: Exception) {
            emit(e.errorText())
        }
    }

    fun getValidCode(phone: String) = liveData(Dispatchers.IO) {
        try {
            repository.requestValidCode(phone)
            emit(null) // pass
        } catch (e: Exception) {
            emit(e.errorText())
        }
    }

    //endregion

    //region VIP

    fun wearMedal(medal: Medal) = liveData(Dispatchers.IO) {
        val user = repository.currentUser()

        // This decides the direction of the toggle. If the user holds medal ids [1, 2] and medal 2
        // is passed, contained is true and medal 2 is taken off. If medal 3 is passed, it is
        // added.
        val contained = user?.medals?.any { it.id == medal.id } ?: false

        try {
            repository.setMedalUsed(medal, contained)

            // Continuing the example, taking off medal 2 leaves [1], and used becomes false. With
            // no current user the list starts empty and gains the medal, but nothing is saved.
            val medals: MutableList<Medal> = (user?.medals ?: listOf()).toMutableList()
            if (contained) medals.removeAll { it.id == medal.id } else medals.add(medal)

            medal.used = !contained

            user?.medals = medals
            if (user != null) repository.saveUser(user)

            emit(null) // pass
        } catch (e: Exception) {
            emit(e.errorText())
        }
    }

    fun getVipGoods(): LiveData<List<Commodity>> = liveData(Dispatchers.IO) {
        try {
            // A failure becomes an empty list, so observers cannot tell an error from having no
            // goods.
            emit(repository.getCommodities("VIP-G"))
        } catch (e: Exception) {
            emit(listOf())
        }
    }

    fun buyVipGoods(commodity: Commodity) = liveData(Dispatchers.IO) {
        try {
            // The refresh follows only a purchase that returned without throwing, so the session
            // is reloaded after the purchase.
            repository.buyVipGoods(commodity)
            repository.refreshSession()
            emit(null) // pass
        } catch (e: j_2) {
            emit(e.apiErrorText())
        }
    }

    fun createOrder(type: Int, id: Int): LiveData<Any> = liveData(Dispatchers.IO) {
        try {
            val payResponse = repository.createOrder(type, id)
            emit(payResponse.buildOrder(type))
        } catch (e: j_2) {
            // On this path nothing is emitted to the returned LiveData, and the message goes only
            // to errorMessage.
            errorMessage.postValue(e.apiErrorText())
        }
    }

    fun getMedals(): LiveData<List<Medal>> = liveData(Dispatchers.IO) {
        val user = repository.currentUser()
        // A load failure yields an empty list. The steps below then find nothing, and an empty
        // list is emitted.
        val medals = try {
            repository.loadMedals()
        } catch (e: Exception) {
            listOf<Medal>()
        }
        // from is used as a format template. For example, "%d days" with signTotal 5 becomes "5
        // days", and a missing user counts as 0.
        medals.firstOrNull { e -> e.icon == "dandelion" }?.apply {
            from = String.format(from, user?.signTotal ?: 0)
        }
        medals.firstOrNull { e -> e.icon == "bee" }?.apply {
            from = String.format(from, user?.signOn ?: 0)
        }
        // Loaded medals whose id matches one the user already holds are flagged as used. Held ids
        // with no loaded match are skipped.
        user?.medals?.forEach { m ->
            val medal = medals.firstOrNull { candidate -> candidate.id == m.id }
            medal?.used = true
        }
        emit(medals)
    }

    //endregion

}
