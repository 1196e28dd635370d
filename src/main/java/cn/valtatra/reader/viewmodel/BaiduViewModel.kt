/*
 * Browses a Baidu cloud drive account, searches its files and downloads books into the local
 * library. Each operation runs on the IO dispatcher and reports through LiveData: failures go to
 * error, and loading is set around network calls. getFileTree keeps the breadcrumb path in files
 * and the current folder's listing in fileTree in step, and navigateUp reuses it with the parent
 * entry. When account.value is null, an empty account string is passed to the repository.
 */
package cn.valtatra.reader.viewmodel

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import cn.valtatra.reader.entity.ThirdAccount
import cn.valtatra.reader.entity.bean.BaiduFile
import cn.valtatra.reader.entity.bean.BaiduUser

import app.reader.repository.BaiduRepository
import app.reader.repository.BookRepository
import app.reader.utils.errorMessage

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

class BaiduViewModel @ViewModelInject constructor(
    private val repository: BaiduRepository,
    private val bookRepository: BookRepository
) : ViewModel() {

    /**
     * "directory" is listed so that folder entries pass the same extension filter as books in
     * getFileTree. search drops folders separately with dir == 0.
     */
    val supportedExtensions = arrayOf("directory", "azw", "azw3", "epub", "mobi", "txt")

    val account: LiveData<ThirdAccount> = repository.account()
    val files = MutableLiveData<List<BaiduFile>>()
    private val fileTree = MutableLiveData<List<BaiduFile>>()

    val fileTreeData: MutableLiveData<List<BaiduFile>>
        get() = fileTree
    val searchResults = MutableLiveData<List<BaiduFile>>()

    val error = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()

    fun auth(accessToken: String, errno: Long) = viewModelScope.launch(IO) {
        repository.auth(accessToken, errno)
    }

    fun getUserInfo(accessToken: String) = liveData<BaiduUser>(IO) {
        try {
            emit(repository.userInfo(accessToken))
        } catch (ex: Exception) {
            error.postValue(ex.errorMessage())
        }
    }

    fun saveAccount() {
        // Saves only when the account LiveData already holds a value; otherwise nothing happens.
        account.value?.run(repository::save)
    }

    fun getFileTree(file: BaiduFile) = viewModelScope.launch(IO) {
        try {
            val currentList = files.value ?: listOf()
            if (file == currentList.lastOrNull()) {
                // same path, won't execute
                return@launch
            }
            loading.postValue(true)
            // A folder already in the path cuts the path back to it: for [root, a, b] and file a,
            // indexOf is 1, so subList(0, 2) gives [root, a]. Any other folder is appended.
            files.postValue(
                if (currentList.contains(file)) currentList.subList(
                    0,
                    currentList.indexOf(file) + 1
                ) else currentList + file
            )
            val accounts = account.value?.account ?: ""
            val data = repository.fileList(accounts, file.path)
            fileTreeData.postValue(data.filter { it.extension in supportedExtensions })
        } catch (ex: Exception) {
            error.postValue(ex.errorMessage())
        }
        // Runs after both success and failure, but not after the early return, which never set
        // loading.
        loading.postValue(false)
    }

    fun navigateUp(): Boolean {
        val currentList = files.value ?: listOf()
        // Returning false tells the caller there is no parent to open.
        if (currentList.size <= 1) { // no parent
            return false
        }

        // parent
        getFileTree(currentList[currentList.size - 2])

        return true
    }

    fun download(file: BaiduFile) = liveData(IO) {
        try {
            // The repository returns the downloaded book, if any, together with an error message.
            val (book, err) = repository.download(account.value?.account ?: "", file)
            if (book != null) {
                book.uid = bookRepository.currentUser().uid()
                book.tag = ""
                bookRepository.insert(book)
                // bind the book to a matching info entry, or to the only result
                val bind = bookRepository.findBookInfo(book.name, book.author)
                bind.find { it.name == book.name && it.author == book.author }?.run {
                    bookRepository.bindInfo(book.id, book, this)
                } ?: run { if (bind.size == 1) bookRepository.bindInfo(book.id, book, bind.first()) }
            }
            // Posted whether or not a book came back, so a null err clears an earlier message.
            error.postValue(err)
        } catch (ex: Exception) {
            error.postValue(ex.errorMessage())
        }
        // Emitted after both success and failure, so observers always learn that the download has
        // ended.
        emit(Unit)
    }

    fun search(query: String) = viewModelScope.launch(IO) {
        try {
            loading.postValue(true)
            // Cleared first so that old results are not shown while the new search runs.
            searchResults.postValue(listOf()) // clear
            val accounts = account.value?.account ?: ""
            searchResults.postValue(repository.search(accounts, query)
                .filter { it.dir == 0 && it.extension in supportedExtensions })
        } catch (ex: Exception) {
            error.postValue(ex.errorMessage())
        }
        loading.postValue(false)
    }
}
