/*
 * Shows a WebDAV login form and, once an account exists, that server's folder list with the
 * account's chosen folder marked. onCreate wires the three inputs, the login button and the server
 * label, then observes the view model's account. Each account emission goes to showAccount, which
 * hides the login area, shows the server and either rebinds the list or starts observing the view
 * model's folders. login checks the input before passing a WebDAVAccount to saveAccount.
 */
package cn.valtatra.reader.ui.discover.storage

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.model.WebDAVAccount
import cn.valtatra.reader.widget.BoldTextView
import cn.valtatra.reader.widget.TopbarView
import app.reader.common.viewmodel.StorageViewModel
import app.reader.common.util.ToastUtils
import app.reader.common.util.parentView
import app.reader.common.util.setIcon
import app.reader.common.adapter.BaseListAdapter
import app.reader.common.ui.base.BaseActivity
import webdav.client.model.WebDAVFolder

class StorageWebDAVActivity : BaseActivity() {

    private val viewModel: StorageViewModel by lazy {
        ViewModelProvider(this).get(StorageViewModel::class.java)
    }

    /**
     * Href string of the account's chosen folder; each row compares its own href to this to pick
     * the selected icon, so it must be set before rows rebind.
     */
    private var folder = ""
    private val adapter = BaseListAdapter<WebDAVFolder>(R.layout.item_webdav_folder) { h, d ->
        (h.containerView as TextView).apply {
            text = d.name
            // Passing 0 clears the icon, so a recycled row doesn't keep an old selection mark.
            setIcon(if (d.href.toString() == folder) {
                R.drawable.shape_webdav_folder_selected
            } else {
                0
            })
        }
        // Only the row's href string goes to the view model; the highlight moves only after folder
        // is reassigned and the rows rebind.
        h.containerView.setOnClickListener {
            // 选中
            viewModel.open(d.href.toString())
        }
    }

    private fun showAccount(account: WebDAVAccount?) {
        // The login area shows only when the account is null; a null account also skips the block
        // below, leaving folder and the list unchanged.
        findViewById<BoldTextView>(R.id.mWebdavLogin).parentView().visibility =
            if (account == null) View.VISIBLE else View.GONE

        account?.let {
            findViewById<TopbarView>(R.id.mTopbar).setText(getString(R.string.saf_webdav))

            findViewById<BoldTextView>(R.id.mWebdavCurrentServer).apply {
                text = account.server
            }

            folder = account.folder
            // A non-empty list means folders are already being observed, so only the highlight
            // needs refreshing; with 5 rows this rebinds positions 0 through 4.
            val isSync = adapter.currentList.isNotEmpty()

            if (isSync) {
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                return
            }

            ToastUtils.show(this, "正在同步文件夹", Toast.LENGTH_LONG)
            viewModel.folders.observe(this, Observer { d ->
                adapter.submitList(d)

                // The title and the list hide together when the folder list is empty.
                findViewById<TextView>(R.id.mWebdavFoldersTitle).visibility =
                    if (d.isNotEmpty()) View.VISIBLE else View.GONE
                findViewById<RecyclerView>(R.id.mWebdavRecycler).visibility =
                    if (d.isNotEmpty()) View.VISIBLE else View.GONE
            })
        }
    }

    private fun login(server: String, account: String, password: String) {
        if (server.isBlank() || account.isBlank() || password.isBlank()) {
            ToastUtils.show(this, "登录信息填写不完成")
            return
        }

        // isNetworkUrl accepts only http and https URLs, so any other scheme stops here.
        if (!URLUtil.isNetworkUrl(server)) {
            ToastUtils.show(this, "服务器地址无效")
            return
        }

        val path = Uri.parse(server).path.orEmpty()

        // Only a false result shows the failure toast; true returns without further action.
        viewModel.saveAccount(WebDAVAccount(server, account, password, path)).observe(this, Observer {
            if (it) {
                return@Observer
            }

            ToastUtils.show(this, "登录失败，请检查账号信息")
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_storage_webdav)

        // Each input's underline turns orange while focused and back to the hint color otherwise.
        findViewById<EditText>(R.id.mWebdavServerInput).setOnFocusChangeListener { _, hasFocus ->
            findViewById<View>(R.id.mWebdavServerLine).apply {
                setBackgroundColor(getColor(if (hasFocus) R.color.vibrant_orange else R.color.sub_hint))
            }
        }

        findViewById<EditText>(R.id.mWebdavAccountInput).setOnFocusChangeListener { _, hasFocus ->
            findViewById<View>(R.id.mWebdavAccountLine).apply {
                setBackgroundColor(getColor(if (hasFocus) R.color.vibrant_orange else R.color.sub_hint))
            }
        }

        findViewById<EditText>(R.id.mWebdavPasswordInput).setOnFocusChangeListener { _, hasFocus ->
            findViewById<View>(R.id.mWebdavPasswordLine).apply {
                setBackgroundColor(getColor(if (hasFocus) R.color.vibrant_orange else R.color.sub_hint))
            }
        }

        findViewById<BoldTextView>(R.id.mWebdavLogin).setOnClickListener {
            // Values are trimmed, so whitespace-only fields count as blank in login, and spaces
            // around the password are dropped.
            val server = findViewById<EditText>(R.id.mWebdavServerInput).text.toString().trim()
            val account = findViewById<EditText>(R.id.mWebdavAccountInput).text.toString().trim()
            val password = findViewById<EditText>(R.id.mWebdavPasswordInput).text.toString().trim()

            login(server, account, password)
        }

        findViewById<BoldTextView>(R.id.mWebdavCurrentServer).setOnClickListener {
            viewModel.selectServer()
        }

        findViewById<RecyclerView>(R.id.mWebdavRecycler).adapter = adapter

        // Registered after the adapter is attached, so the first account emission can rebind or
        // fill the list.
        viewModel.account.observe(this, Observer {
            showAccount(it)
        })
    }
}
