/*
 * Loads rank categories, turns a chosen category and rank into a Rank entity, and stores or
 * removes it as a followed rank, keyed by category name plus rank title. Book lists are fetched on
 * Dispatchers.IO in viewModelScope and reach observers through postValue, so they arrive after the
 * returned Job runs.
 */
package cn.valtatra.reader.viewmodel

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import cn.valtatra.reader.entity.Rank
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.RankBooks
import cn.valtatra.reader.entity.bean.RankCategory

import e.a.b.s.RankRepository
import e.a.b.u.MessageLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.math.min

class RankCategoryViewModel @ViewModelInject constructor(
    @Assisted private val savedState: SavedStateHandle,
    private val repository: RankRepository
) : ViewModel() {

    /**
     * The getter builds a new LiveData on every read, so each access starts a fresh fetch;
     * observers should keep the instance they got.
     */
    val rankCategories: LiveData<List<RankCategory>>
        get() = liveData(Dispatchers.IO) {
            val source = repository.fetchRankCategories()
            emit(source)
        }

    val rankBooks = MutableLiveData<List<RankBooks>>()

    val bookInfos = MutableLiveData<List<BookInfo>>()

    val rankUpdates = MessageLiveData<Rank>()

    fun saveRankCategory(category: RankCategory, rankCategory: RankCategory.Rank) {
        // Categories are joined with joinToString's default ", " separator; null categories give
        // "" and an empty list.
        val rank = Rank(
            repository.nextId(),
            category.name,
            category.url,
            rankCategory.title,
            rankCategory.categories?.joinToString() ?: "",
            rankCategory.categories ?: emptyList(),
        )
        // Inserts only when the name/title pair is not stored yet, so repeat calls add no
        // duplicate; an unfollowed rank is deleted whether or not it was stored.
        when {
            // 关注榜单
            rankCategory.isFollowed && !repository.isFollowed(category.name, rank.title) -> {
                repository.insert(rank)
            }
            // 取消关注
            !rankCategory.isFollowed -> {
                repository.delete(rank)
            }
        }
    }

    fun setFollowed(rank: Rank, followed: Boolean) {
        // Writes only when the requested state differs from the stored one.
        when {
            // 关注榜单
            followed && !isFollowed(rank) -> {
                repository.insert(rank)
            }
            // 取消关注
            !followed && isFollowed(rank) -> {
                repository.delete(rank)
            }
        }
    }

    val rankCount: Int
        get() = repository.countRanks()

    fun isFollowed(rank: Rank): Boolean = repository.isFollowed(rank.name, rank.title)

    fun queryRankBooks(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val ranks = repository.getRanks()

            // Ranks are fetched one after another and the list is posted once, after all are done.
            val rankBooks = ranks.map {
                val books = repository.fetchRankBooks(it)
                // At most three books are kept: 5 books give subList(0, 3), 2 give subList(0, 2).
                RankBooks(it, books.subList(0, min(3, books.size))) // 返回3本书
            }

            this@RankCategoryViewModel.rankBooks.postValue(rankBooks)
        }
    }

    fun queryRankCategoryBooks(rank: Rank): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Only followed ranks are refreshed before their books are read.
            if (isFollowed(rank)) {
                repository.refreshRank(rank)
            }
            bookInfos.postValue(
                repository.fetchRankBooks(rank)
            )
        }
    }

    fun postRank(category: RankCategory, rank: RankCategory.Rank) {
        // Same Rank as saveRankCategory builds, but it is not stored, only posted to rankUpdates.
        val targetRank = Rank(
            repository.nextId(),
            category.name,
            category.url,
            rank.title,
            rank.categories?.joinToString() ?: "",
            rank.categories ?: emptyList(),
        )

        rankUpdates.postValue(targetRank)
    }
}
