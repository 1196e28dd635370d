/*
 * Lists the installed book source repositories and lets the user enable, disable, uninstall or add
 * them. The controller's repositories LiveData feeds the adapter, and each bound row sends its
 * switch toggles and its uninstall choice back to the controller. The top bar menu opens the add
 * dialog, and the guide text opens the web page activity. In quick mode, pressing back also opens
 * the book source list.
 */
package cn.valtatra.reader.view.booksource

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.controller.BookSourceController
import cn.valtatra.reader.decoration.DividerDecoration
import cn.valtatra.reader.extension.startActivity
import cn.valtatra.reader.extension.toast
import cn.valtatra.reader.model.Repository
import cn.valtatra.reader.module.BookSourceStore
import cn.valtatra.reader.module.ListAdapter
import cn.valtatra.reader.module.RVLinearLayoutManager
import cn.valtatra.reader.view.aac.LifecycleActivity
import cn.valtatra.reader.view.aac.SelectorDialog
import cn.valtatra.reader.view.dialog.AddRepositoryDialog
import cn.valtatra.reader.widget.BoldTextView
import cn.valtatra.reader.widget.TopbarView
import com.kyleduo.switchbutton.SwitchButton

class BookSourceRepositoryActivity : LifecycleActivity() {
    private val installingList: MutableList<String> = ArrayList()

    /**
     * ViewModelProvider(this) scopes the controller to this activity, so the same instance and its
     * LiveData survive configuration changes.
     */
    private val controller by lazy { ViewModelProvider(this)[BookSourceController::class.java] }

    private val imm by lazy { applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    private val adapter by lazy { buildAdapter() }

    override fun onBackPressed() {
        // When opened in quick mode, go on to the book source list if it has entries
        if (BookSourceStore.bookSources.isNotEmpty() && intent.hasExtra("quick")) {
            // super.onBackPressed still runs afterwards, so this activity finishes and the source
            // list is left on top.
            startActivity(Intent(this, BookSourceActivity::class.java).putExtra("quick", true))
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_source_repository)

        findViewById<TopbarView>(R.id.mTopbar).setOnMenuClickListener {
            AddRepositoryDialog(this).show()
        }

        findViewById<BoldTextView>(R.id.mRepositoryGuide).setOnClickListener {
            startActivity(BookSourceWebActivity::class)
        }

        val mRepositoryRecycler = findViewById<RecyclerView>(R.id.mRepositoryRecycler)
        mRepositoryRecycler.layoutManager = RVLinearLayoutManager(this)
        mRepositoryRecycler.adapter = adapter
        mRepositoryRecycler.addItemDecoration(DividerDecoration(this, R.dimen.padding_horizontal))

        // The observer is tied to this activity's lifecycle, and each emitted list replaces the
        // adapter's contents via submitList.
        controller.repositories.observe(this) { repositories -> adapter.submitList(repositories) }
    }

    private fun buildAdapter() = ListAdapter<Repository>(
            R.layout.item_repository, comparator = { old, new -> old.link == new.link }) { item, repository ->
        item.view.findViewById<BoldTextView>(R.id.mRepositoryName).text = repository.name
        item.view.findViewById<TextView>(R.id.mRepositorySummary).text = repository.summary
        val mRepositoryEnable = item.view.findViewById<SwitchButton>(R.id.mRepositoryEnable)
        // Setting the state without an event, before attaching this row's listener, stops a
        // recycled row's old listener from calling enableRepository with the new value.
        mRepositoryEnable.setCheckedImmediatelyNoEvent(repository.enable)
        mRepositoryEnable.setOnCheckedChangeListener { _, isChecked -> enableRepository(repository, isChecked) }
        item.view.setOnClickListener { showRepositorySelector(repository) }
    }

    private fun showRepositorySelector(repository: Repository) {
        val dialog = SelectorDialog(this, repository.name, listOf(R.string.uninstall)) { getString(it) }
        // Only the uninstall option is offered, so any selection uninstalls and the selected index
        // is ignored.
        dialog.setOnSelectedListener { _ ->
            controller.uninstall(repository)
            toast(getString(R.string.book_source_uninstalled, repository.name))
        }
        dialog.show()
    }

    private fun enableRepository(repository: Repository, checked: Boolean) {
        controller.enable(repository, checked)
    }
}
