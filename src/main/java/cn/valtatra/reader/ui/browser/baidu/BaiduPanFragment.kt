/*
 * Shows the account's remote files as a horizontal path strip above a list of entries. Once the
 * account LiveData gives a non-null account, the user info and the root listing are loaded. Taps
 * on path items or folders call getFileTree, and taps on plain files start a download. The search
 * box swaps the list between searchResults and the current folder, and clearSearch puts the folder
 * back. Back presses first try viewModel.navigateUp and leave the screen only when it returns
 * false.
 */
package cn.valtatra.reader.ui.browser.baidu

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.ThirdAccount
import cn.valtatra.reader.entity.bean.BaiduFile
import cn.valtatra.reader.viewmodel.BaiduViewModel
import cn.valtatra.reader.widget.RVLinearLayoutManager
import app.reader.core.databinding.BaiduFileItemLayoutBinding
import app.reader.core.databinding.FileTreeItemLayoutBinding
import app.reader.core.databinding.FragmentBaiduPanBinding
import app.reader.core.ui.dialog.LoadingDialog
import app.reader.core.ui.page.BookNavigator
import app.reader.core.ui.page.base.BaseFragment
import app.reader.core.util.navigate
import app.reader.core.util.showToast

class BaiduPanFragment : BaseFragment() {

    private var _binding: FragmentBaiduPanBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so callbacks that may fire late use
     * _binding?. instead.
     */
    private val binding get() = _binding!!
    private val viewModel: BaiduViewModel by viewModels()

    private val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Both adapters are created once and kept across view recreation, so the lists they hold
     * survive while the view is torn down.
     */
    private var treeAdapter: BaiduFileTreeAdapter? = null
    private var fileAdapter: BaiduFileAdapter? = null

    /**
     * A null account pops back to browserFragment, which stays on the stack because inclusive is
     * false. Each non-null emission runs loadAccount again, which requests user info and the root
     * listing again.
     */
    override suspend fun observeAccount() {
        viewModel.account.observe(viewLifecycleOwner) { account ->
            if (account != null) {
                loadAccount(account)
            } else findNavController().popBackStack(R.id.browserFragment, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle, so it stops reacting once the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // 优先返回上一级目录
            if (viewModel.navigateUp()) return@addCallback

            // 否则直接退出
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBaiduPanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (treeAdapter == null) {
            treeAdapter = BaiduFileTreeAdapter(viewModel, ::onTreeClicked)
        }

        if (fileAdapter == null) {
            fileAdapter = BaiduFileAdapter(::onClicked)
        }

        // An IME bottom inset of 0 means the keyboard is hidden. Clearing focus here with blank
        // text sends the focus listener into its else branch. That branch calls clearSearch only
        // when the text is empty, so whitespace-only text stays in the box.
        ViewCompat.setOnApplyWindowInsetsListener(binding.searchView) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (bottom == 0 && _binding?.searchView?.text.isNullOrBlank()) {
                // 键盘隐藏且没有搜索内容则取消搜索框焦点
                _binding?.searchView?.clearFocus()
            }
            insets
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setLineEnabled(false)

        binding.searchClearView.setOnClickListener {
            clearSearch()
        }

        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The clear button shows only for non-blank text, so clearSearch from a click always
            // starts with text present.
            override fun afterTextChanged(text: Editable?) {
                binding.searchClearView.isVisible = !text.isNullOrBlank()
            }
        })
        // Returning false lets the IME's default action run as well. Blank keywords never reach
        // viewModel.search.
        binding.searchView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = binding.searchView.text.toString()
                if (keyword.isNotBlank()) {
                    viewModel.search(keyword)
                }
            }
            false
        }
        binding.searchView.setOnFocusChangeListener { v, hasFocus ->
            // 有焦点或有搜索文本时显示搜索结果标签
            binding.searchResultLabel.isVisible = hasFocus or !binding.searchView.text.isNullOrBlank()
            if (hasFocus) {
                inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                // Empties the list on focus so folder entries are not mixed with search results
                // until searchResults emits.
                fileAdapter?.submitList(emptyList())
            } else {
                inputMethodManager.hideSoftInputFromWindow(binding.searchView.windowToken, 0)
                if (binding.searchView.text.isNullOrEmpty()) {
                    // 搜索文本为空则退出搜索
                    clearSearch()
                }
            }
        }

        binding.treeRecycler.layoutManager = RVLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL)
        binding.treeRecycler.adapter = treeAdapter
        binding.recycler.adapter = fileAdapter

        viewModel.loading.observe(viewLifecycleOwner) {
            _binding?.progressIndicator?.isVisible = it
        }
        // An error text containing "Invalid Bduss" is handled as expired authorisation: a toast,
        // saveAccount, then navigation to BookNavigator.navigation() with popUpTo this fragment.
        // Every other message is only shown as a toast.
        viewModel.error.observe(viewLifecycleOwner) {
            if (it.contains("Invalid Bduss"/*授权过期*/)) {
                showToast("授权过期，请重新授权！")
                viewModel.saveAccount()
                navigate(BookNavigator.navigation(), popUpTo = R.id.baiduPanFragment)
            } else {
                showToast(it)
            }
        }

        // The rows' activated flag depends on the first entry of viewModel.files, which DiffUtil
        // does not compare. Items that compare equal under DIFF_CALLBACK would not rebind, so the
        // whole range is marked changed to refresh that flag.
        viewModel.files.observe(viewLifecycleOwner) {
            treeAdapter?.submitList(it)
            treeAdapter?.notifyItemRangeChanged(0, it.size) // 刷新各项的选中状态
        }
        // fileTreeData and searchResults feed the same adapter, so whichever emits last is shown.
        // A folder load during a search replaces the results.
        viewModel.fileTreeData.observe(viewLifecycleOwner) {
            fileAdapter?.submitList(it)
        }
        viewModel.searchResults.observe(viewLifecycleOwner) {
            fileAdapter?.submitList(it)
        }
    }

    /**
     * Each call observes a new LiveData from getUserInfo and binds the user to the layout.
     */
    private fun loadAccount(account: ThirdAccount) {
        viewModel.getUserInfo(account.account).observe(viewLifecycleOwner) { user ->
            binding.user = user
        }
        // Starts browsing at the root built by BaiduFile.buildRoot.
        onTreeClicked(BaiduFile.buildRoot())
    }

    // load children
    private fun onTreeClicked(file: BaiduFile) = viewModel.getFileTree(file)

    /**
     * dir == 1 marks a folder, which is opened like a path item. Any other value is downloaded.
     */
    private fun onClicked(file: BaiduFile) {
        if (file.dir == 1) {
            viewModel.getFileTree(file)
        } else {
            loadingDialog = LoadingDialog.Builder(requireContext()).setMessage("正在下载...").build()
            // The dialog is dismissed on the first value the download LiveData emits, whatever
            // that value is.
            viewModel.download(file).observe(viewLifecycleOwner) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Focus is cleared before the text is emptied, so the focus listener still sees the old text
     * and does not call clearSearch again. The list then falls back to the current value of
     * fileTreeData, which may be null.
     */
    private fun clearSearch() {
        binding.searchResultLabel.isVisible = false
        binding.searchView.clearFocus()
        binding.searchView.text.clear()
        inputMethodManager.hideSoftInputFromWindow(binding.searchView.windowToken, 0)

        // 还原数据
        fileAdapter?.submitList(viewModel.fileTreeData.value)
    }

    /**
     * Binds one entry per row, and a row tap passes that row's file to onClicked.
     */
    class BaiduFileAdapter(private val onClicked: (BaiduFile) -> Unit) : ListAdapter<BaiduFile, BaiduFileViewHolder>(BaiduFile.DIFF_CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaiduFileViewHolder.create(parent)

        override fun onBindViewHolder(holder: BaiduFileViewHolder, position: Int) = holder.bind(getItem(position), onClicked)
    }

    class BaiduFileViewHolder(val binding: BaiduFileItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(file: BaiduFile, onClicked: (BaiduFile) -> Unit) {
            binding.file = file
            binding.root.setOnClickListener { onClicked(file) }
        }

        companion object {
            fun create(parent: ViewGroup): BaiduFileViewHolder {
                val binding = BaiduFileItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BaiduFileViewHolder(binding)
            }
        }

    }

    /**
     * Takes the viewModel so each row can compare itself against the current viewModel.files when
     * bound.
     */
    class BaiduFileTreeAdapter(
        private val viewModel: BaiduViewModel,
        private val onClicked: (BaiduFile) -> Unit
    ) : ListAdapter<BaiduFile, BaiduFileTreeViewHolder>(BaiduFile.DIFF_CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaiduFileTreeViewHolder.create(parent)

        override fun onBindViewHolder(holder: BaiduFileTreeViewHolder, position: Int) = holder.bind(getItem(position), viewModel, onClicked)
    }

    class BaiduFileTreeViewHolder(val binding: FileTreeItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(file: BaiduFile, viewModel: BaiduViewModel, onClicked: (BaiduFile) -> Unit) {
            binding.root.text = file.filename
            // Exactly the row whose path equals the first entry of viewModel.files is activated.
            // If that list is empty, the comparison is against null.
            binding.root.isActivated = viewModel.files.value?.firstOrNull()?.path == file.path
            binding.root.setOnClickListener { onClicked(file) }
        }

        companion object {
            fun create(parent: ViewGroup): BaiduFileTreeViewHolder {
                val binding = FileTreeItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BaiduFileTreeViewHolder(binding)
            }
        }

    }

}
