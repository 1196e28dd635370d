/*
 * Exposes the repository's book sources and third-party accounts directly, and holds LiveData for
 * notices and for which sources are searchable, selected and already searched. importByUrl runs on
 * the IO dispatcher, so it reports every outcome through message with postValue rather than
 * setValue.
 */
package cn.valtatra.reader.viewmodel

import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repositories.BookSourceRepository
import cn.valtatra.reader.model.entity.PolymericSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class BookSourceViewModel @Inject constructor(val repository: BookSourceRepository) : ViewModel() {

    // 书源
    val bookSources = repository.bookSources
    val bookSourceList = repository.bookSourceList

    // 第三方账号
    val thirdAccounts = repository.thirdAccounts

    // 业务 数据
    val message = MutableLiveData<String>() // 通知信息
    val polymericSources = MutableLiveData<List<PolymericSource>>() // 可搜索的源列表
    val selectedSources = MutableLiveData<List<PolymericSource>>() // 选中的源
    val searchedSources = MutableLiveData<List<PolymericSource>>() // 已搜索完成的源

    val sourceCount = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()

    /**
     * Only strings that URLUtil.isNetworkUrl accepts (http or https) reach the repository, and the
     * reported count is whatever importSources returns.
     */
    fun importByUrl(url: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            if (URLUtil.isNetworkUrl(url)) {
                val count = repository.importSources(url)
                message.postValue("更新${count}个书源")
            } else {
                message.postValue("网址格式错误")
            }
        } catch (ex: Exception) {
            // Any exception from the check or the import becomes a notice instead of escaping the
            // coroutine.
            message.postValue("书源仓库验证失败：${ex.message}")
        }
    }
}
