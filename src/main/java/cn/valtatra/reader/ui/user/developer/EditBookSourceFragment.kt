/*
 * Edits a book-source script in a code editor backed by a DeveloperViewModel that belongs to the
 * developer_graph back-stack entry, so other screens in that graph share its state. Each text
 * change copies the editor text into viewModel.sourceCode, and on setup the editor shows that
 * text, or the bundled template.js asset when it is blank. Toolbar items import a JavaScript file
 * into the editor or export sourceCode through the system document pickers, and pausing the screen
 * asks the view model to verify the script.
 */
package cn.valtatra.reader.ui.user.developer

import cn.valtatra.reader.databinding.DeveloperBooksourceLayoutBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import developer.BaseEditBookSourceFragmentHilt as BaseEditBookSourceFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import app.ui.tryOrShowTip as safeRun
import app.ui.setNavigationBarPadding
import app.ui.showTipForFragment as toast

class EditBookSourceFragment : BaseEditBookSourceFragment<DeveloperBooksourceLayoutBinding>(), Toolbar.OnMenuItemClickListener {

    /**
     * Lazy because the nav controller is only reachable once the fragment is attached;
     * getBackStackEntry throws if developer_graph is not on the back stack.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.developer_graph) }
    private val viewModel by createViewModelLazy(
        DeveloperViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory.create(requireActivity(), backStackEntry) }
    )

    /**
     * A null Uri means the picker was cancelled. The null-safe binding access skips the write when
     * the view no longer exists by the time the result arrives.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        if (null == it) {
            return@registerForActivityResult
        }

        try {
            requireContext().contentResolver.openInputStream(it)?.use { input ->
                bindingOrNull?.codeEditor?.setCodeText(input.bufferedReader().readText())
            }
        } catch (e: Exception) {
            this.toast(e.message.orEmpty())
        }
    }

    /**
     * Writes viewModel.sourceCode rather than reading the editor, relying on the text watcher to
     * keep the two in step. Any I/O exception is shown to the user as its message.
     */
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument()) {
        if (null == it) {
            return@registerForActivityResult
        }

        try {
            requireContext().contentResolver.openOutputStream(it)?.use { output ->
                output.bufferedWriter().apply { write(viewModel.sourceCode) }.flush()
            }
            this.toast(getString(R.string.export_file_success))
        } catch (e: Exception) {
            this.toast(e.message.orEmpty())
        }
    }

    override fun initView(bundle: Bundle?) {
        // Pads the top by the status bar height and the bottom by the keyboard height so the
        // editor stays visible above the keyboard; the insets are returned so other views can
        // still use them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(
                0,
                statusBars.top,
                0,
                if (ime.bottom == 0) 0 else ime.bottom,
            ); return@setOnApplyWindowInsetsListener insets
        }
        // 设置工具栏 · 自动处理返回键
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setOnMenuItemClickListener(this)

        // 设置代码编辑器
        binding.codeEditor.setNavigationBarPadding()

        binding.codeEditor.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.sourceCode = text.toString()
            }
        })

        // isBlank treats whitespace-only code as empty, so a fresh screen starts from the
        // template, while returning to the graph keeps earlier edits.
        if (viewModel.sourceCode.isBlank()) {
            binding.codeEditor.setCodeText(requireContext().assets.open("template.js").reader().use { it.readText() })
        } else {
            binding.codeEditor.setCodeText(viewModel.sourceCode)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs each time the screen leaves the foreground, including when it opens the file
        // picker.
        viewModel.verifySourceCode()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.import_file -> {
                safeRun {
                    importLauncher.launch(arrayOf("application/javascript", "text/javascript"))
                }
            }

            R.id.export_file -> {
                safeRun {
                    // For example, a source url of "demo" gives "demo.js", and no loaded source
                    // gives "template.js".
                    val sourceName = viewModel.source.value?.url ?: "template"

                    exportLauncher.launch("${sourceName}.js")
                }
            }
        }

        // Returns false even for handled items.
        return false
    }
}
