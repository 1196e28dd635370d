/*
 * Runs word searches through the repository. Each search returns LiveData of a Resource-wrapped
 * result list that the repository fills in.
 */
package cn.valtatra.reader.ui.reader.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.Resource
import cn.valtatra.reader.model.reader.SearchResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import repository.WordSearchRepository

@HiltViewModel
class ReaderSearchViewModel @Inject constructor(
    private val repository: WordSearchRepository,
) : ViewModel() {

    fun search(key: String): LiveData<Resource<List<SearchResult>>> {
        return liveData(Dispatchers.IO) {
            val result = MutableLiveData<Resource<List<SearchResult>>>()

            // emitSource forwards whatever the repository writes into result, so the returned
            // LiveData follows result's values from this point on.
            emitSource(result)
            repository.search(key, result)
        }
    }

}
