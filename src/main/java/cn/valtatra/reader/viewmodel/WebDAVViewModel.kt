/*
 * Backs a WebDAV browsing and import screen: it lists remote resources for the stored account,
 * moves through folders, downloads a chosen file into the local book store, and handles login and
 * account removal. listResources runs on the IO dispatcher and publishes its results through
 * resources, while browse feeds it paths. baseUrl, rootPath and currentPath are shared state that
 * is set only when listResources receives a new account, so later listings and downloadResource
 * depend on an earlier call that passed newAccount. Login and download report back through
 * one-shot LiveData.
 */
package cn.valtatra.reader.viewmodel

import android.net.Uri
import androidx.databinding.ObservableField
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.valtatra.reader.entity.ThirdAccount
import cn.valtatra.reader.entity.bean.DavDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reader.app.data.repository.AccountRepository
import reader.app.data.repository.BookInfoRepository
import reader.app.data.repository.BookRepository

class WebDAVViewModel @ViewModelInject constructor(
    private val repository: AccountRepository,
    private val bookRepository: BookRepository,
    private val bookInfoRepository: BookInfoRepository
) : ViewModel() {

    /**
     * 账户信息
     */
    val account = repository.account()

    /**
     * 资源
     */
    val resources = MutableLiveData<List<DavDocument>>()

    /**
     * 列出某个路径的所有资源
     * @param path 路径
     * @param newAccount 账户改变时加上新账户
     */
    private var baseUrl = ""
    private var rootPath = ""
    private var currentPath = ""
    fun listResources(path: String, newAccount: ThirdAccount? = null) = viewModelScope.launch(context = Dispatchers.IO) {
        // 账户改变时，解析WebDAV协议全路径
        if (newAccount != null) {
            rootPath = Uri.parse(newAccount.server).path ?: ""
            baseUrl = newAccount.server.substringBeforeLast(rootPath)
        }
        // 设置当前所在路径
        currentPath = path

        // 列出所有资源，隐藏以「.」开头的资源
        val list = try {
            repository.list(baseUrl + path, newAccount)
                ?.filter {
                    it.displayName.run { !startsWith(".") }
                }?.map {
                    // The second argument is true only for the entry whose path equals the listed
                    // path.
                    DavDocument(it, it.path == currentPath)
                } ?: emptyList()
        }catch (exception: Exception) {
            // Any failure, whether network or parsing, shows an empty list instead of an error.
            emptyList()
        }

        // Drops the server root entry itself, so the top level shows only its children.
        resources.postValue(list.filter { it.resource.path != rootPath })
    }

    /**
     * 浏览，根据传入的资源，做相应操作:
     * * Directory -> 遍历子文件。
     * * File -> 无操作。
     *
     * @param document 资源
     */
    fun browse(document: DavDocument) {
        // A document reporting isRoot moves the listing to its parentPath. Files that are neither
        // root nor directory fall through with no action.
        if (document.isRoot()) listResources(document.parentPath) else {
            if (document.resource.isDirectory) {
                listResources(document.resource.path)
            }
        }
    }

    /**
     * 下载资源并解析为书本储存到数据库，返回消息，null表示无错误，反之亦然
     * @param document 资源
     * @param tag 标签
     */
    fun downloadResource(document: DavDocument, tag: String) = liveData<String?>(Dispatchers.IO) {
        // result.first is the parsed book or null. result.second is the message emitted at the
        // end, where null means success.
        val result = repository.download(baseUrl, document.resource)

        // 下载完成，未出错，则写入数据库
        result.first?.run {
            // 设置当前用户的UID
            uid = repository.uid()
            // 设置该书本所属标签
            this.tag = tag
            // 保存书本
            bookRepository.save(this)
            // 搜索该书本所对应的信息
            val bookInfo = bookInfoRepository.search(this)
            // 过滤出同「书名+作者名】的信息
            val matched = bookInfo.firstOrNull { it.name == name && it.author == author }
            // An exact name-and-author match is preferred. If there is none, the only hit is used
            // when the search returns exactly one. Otherwise the book stays saved with no info
            // linked.
            if (matched != null) {
                // 存在既更新
                bookRepository.update(id, this, matched)
            } else if (bookInfo.size == 1) { // 若只查找到1本信息，则无脑更新吧？
                bookRepository.update(id, this, bookInfo.first())
            } // 其余情况暂时不管了
        }
        emit(result.second)
    }

    /**
     * 获取所有标签
     */
    fun getTags(): List<String> = bookRepository.tags

    /**
     * 默认书架
     */
    fun getDefaultBookshelf(): String {
        return bookRepository.preferenceStore().preferences().bookshelfPreferences.default
    }

    /**
     * 移除账户
     */
    fun removeAccount() {
        account.value?.also {
            repository.remove(it)
        }
    }

    /**
     * 登录账户
     */
    val accountField = ObservableField<String>()
    val passwordField = ObservableField<String>()
    val serverField = ObservableField<String>()
    fun onLogin() = liveData<Boolean>(Dispatchers.IO) {
        val account = accountField.get()
        val password = passwordField.get()
        if (account.isNullOrBlank() || password.isNullOrBlank()) {
            emit(false)
            return@liveData
        }
        // Only a null server field falls back to the built-in default endpoint; a blank value is
        // passed through unchanged.
        val server = serverField.get() ?: "https://dav.jianguoyun.com/dav/"

        var result = false
        // Login exceptions are swallowed, so any failure emits false.
        try {
            result = repository.login(ThirdAccount(accountField.get()!!, passwordField.get()!!, server, 0, repository.uid()))
        }catch (exception: Exception) {
        }

        emit(result)
    }

}
