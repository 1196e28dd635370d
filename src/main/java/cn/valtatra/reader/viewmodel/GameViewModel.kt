/*
 * Backs the game screens with paged game and pool lists, plus a ticket and a mixed games list that
 * are refreshed on IO threads and published through LiveData. Entering a game or a pool calls the
 * repository, starts a refresh through `queryTicketsAndGames` and posts a result text to
 * `message`.
 */
package cn.valtatra.reader.viewmodel

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cn.valtatra.reader.entity.bean.Game
import cn.valtatra.reader.entity.bean.Pool
import cn.valtatra.reader.entity.bean.Ticket
import reader.app.common.repository.AppRepository
import reader.app.common.util.MessageLiveData
import reader.app.common.util.getErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import r.j_2

class GameViewModel @ViewModelInject constructor(private val repository: AppRepository) : ViewModel() {

    val message = MessageLiveData<String>()

    val ticket = MutableLiveData<Ticket>()
    /**
     * Holds entries from two different repository calls, which is why the element type is `Any`.
     */
    val games = MutableLiveData<List<Any>>()

    fun getGamePages(status: Int): Flow<PagingData<Game>> {
        return repository.getGamePages(status).cachedIn(viewModelScope)
    }

    val poolPages: Flow<PagingData<Pool>>
        get() = repository.getPoolPages().cachedIn(viewModelScope)

    fun queryTicketsAndGames() = viewModelScope.launch(Dispatchers.IO) {
        try {
            // The ticket is posted first, so if a later call throws, the new ticket is shown next
            // to the previous games list.
            ticket.postValue(repository.getTicket())

            val result = arrayListOf<Any>()
            val joinedGames = repository.getJoinedGames()
            // Only joined games whose `prizeType` is 3 are kept, and they come before the winning
            // games; a null winning list adds nothing, so two matching joined games and no winners
            // give a two-item list.
            result.addAll(joinedGames.filter { it.prizeType == 3 })
            val winningGames = repository.getWinningGames() ?: emptyList()
            games.postValue(result.apply { addAll(winningGames) })
        } catch (e: Exception) {
            // Failures are ignored; previous values stay in place
        }
    }

    fun useTickets(game: Game, amount: Int) = viewModelScope.launch(Dispatchers.IO) {
        try {
            repository.useTicketForGame(game.id, amount)
            // This starts a separate coroutine that is not awaited, so the message below is posted
            // before the refresh finishes, and refresh errors never reach these catch blocks.
            queryTicketsAndGames()
            message.postValue("参与成功，请耐心等候开奖吧")
        } catch (e: j_2) {
            message.postValue(getErrorMessage(e))
        } catch (e: Exception) {
            message.postValue(e.message ?: "")
        }
    }

    fun useTickets(pool: Pool) = viewModelScope.launch(Dispatchers.IO) {
        try {
            repository.useTicketForPool(pool.id)
            queryTicketsAndGames()
            message.postValue("参与成功，请耐心等候开奖吧")
        } catch (e: j_2) {
            message.postValue(getErrorMessage(e))
        } catch (e: Exception) {
            message.postValue(e.message ?: "")
        }
    }

}
