/*
 * Lets the user type a group name, then either renames the group given in the navigation arguments
 * or puts the given books into a group with that name, and leaves through the back stack. initView
 * sets up the insets, the input and the buttons, saveGroupName reads the same arguments to pick
 * the case, and onPause hides the keyboard.
 */
package cn.valtatra.reader.ui.bookshelf

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bookshelf.BaseBookGroupRenameFragment
import app.bookshelf.BookGroupRenameArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookGroupRenameBinding
import kotlin.math.min

/**
 * One screen serves two cases: a non-null group renames that group, and a null group
 * creates a group from the passed books.
 */
class BookGroupRename : BaseBookGroupRenameFragment<BookGroupRenameBinding>() {
    private val viewModel: BookshelfViewModel by viewModels()
    private val args: BookGroupRenameArgs by navArgs()

    override fun initView(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Keep the content above the keyboard, or above the navigation bar when it is hidden
            view.setPadding(0, statusBar.top, 0, when (keyboard.bottom) {
                0 -> navBar.bottom
                else -> keyboard.bottom
            })
            insets
        }
        binding.toolbar.setupWithNavController(findNavController())
        // The watcher is added before setText below, so the prefilled name already fires
        // onTextChanged and sets both buttons. A blank or whitespace-only name leaves submit
        // disabled.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.clearButton.isVisible = !s.isNullOrBlank()
                binding.submitButton.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.editText.requestFocus()
        binding.editText.setText(args.group)
        // Places the caret after the prefilled name, but no further than index 20: an 8-character
        // name gives 8, a 30-character name gives 20, and a null group gives 0.
        binding.editText.setSelection(min(args.group?.length ?: 0, 20))
        binding.clearButton.setOnClickListener { binding.editText.text?.clear() }
        binding.submitButton.setOnClickListener { saveGroupName(binding.editText.text.toString()) }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard that requestFocus opened when the screen pauses.
        ViewCompat.getWindowInsetsController(binding.editText)?.hide(WindowInsetsCompat.Type.ime())
    }

    private fun saveGroupName(name: String) {
        // A rename pops only this screen. Creating a group pops back to book_groups with inclusive
        // set to true, so book_groups is removed as well. With a null group and no books, nothing
        // happens and the screen stays.
        if (args.group != null) {
            viewModel.renameBookGroup(args.group!!, name)
            findNavController().popBackStack()
        } else if (args.books.isNotEmpty()) {
            viewModel.moveBooksToGroup(name, *args.books)
            findNavController().popBackStack(R.id.book_groups, true)
        }
    }
}
