/*
 * Shows bookshelf display settings as four radio groups beside a sample book preview. A choice
 * goes out through onCheckedChanged to the view model as a child index. Stored preferences come
 * back through a lifecycle-bound collector that redraws the preview and re-checks the groups. Both
 * directions map by position, so each group's buttons must follow the order of the matching enum
 * constants.
 */
package cn.valtatra.reader.ui.settings

import android.os.Bundle
import android.widget.RadioGroup
import androidx.core.view.get
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookshelfSettingsLayoutBinding
import cn.valtatra.reader.model.BookshelfPreferences
import datastore.serializer.BookshelfProperty
import datastore.serializer.bookshelfPreferences
import kotlinx.coroutines.flow.collectLatest
import app.util.ext.launchOnLifecycle as launchWithLifecycle
import settings.BookshelfSettingsBaseFragment

class BookshelfSettings : BookshelfSettingsBaseFragment<BookshelfSettingsLayoutBinding>(), RadioGroup.OnCheckedChangeListener {

    private val settingsViewModel by viewModels<SettingsViewModel>()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())

        arrayOf(
            binding.layoutGroup, binding.titleGroup,
            binding.progressGroup, binding.chapterGroup
        ).forEach { it.setOnCheckedChangeListener(this) }

        // collectLatest drops an unfinished bind when a newer value arrives. If the fragment has
        // no context, the coroutine returns without collecting.
        viewLifecycleOwner.launchWithLifecycle {
            (context ?: return@launchWithLifecycle).bookshelfPreferences.data.collectLatest {
                bindPreferences(it)
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any group id other than the first three falls through to the chapter key.
        val key = when (group.id) {
            R.id.layout_group -> BookshelfProperty.layout
            R.id.title_group -> BookshelfProperty.title
            R.id.progress_group -> BookshelfProperty.progress
            else -> BookshelfProperty.chapter
        }
        // The stored value is the checked button's position in its group, so the second button
        // sends 1.
        settingsViewModel.applyBookshelfPreferences(key, group.indexOfChild(group.findViewById(checkedId)))
    }

    private fun bindPreferences(preferences: BookshelfPreferences) {
        val hide = BookshelfPreferences.Display.HIDE

        binding.grid = preferences.layout == BookshelfPreferences.Layout.GRID
        binding.gridNameText.isInvisible = preferences.title == hide
        binding.linearNameText.text = StringBuilder(getString(R.string.sample_book_name))
        // For example, progress BRIEF with chapter COMPLEX gives the progress text, the separator
        // and the new-chapter tag. The builder stays empty only when progress and chapter are both
        // hidden, and then it shows the sample author.
        binding.authorText.text = StringBuilder().apply {
            if (preferences.progress == BookshelfPreferences.Display.BRIEF) append("26.4%")
            if (preferences.progress == BookshelfPreferences.Display.COMPLEX) append("21章未读")
            if (preferences.chapter != hide) append(" · ")
            if (preferences.chapter == BookshelfPreferences.Display.BRIEF) append("（正在读）")
            if (preferences.chapter == BookshelfPreferences.Display.COMPLEX) append("（新章节）")
            if (isEmpty()) append(getString(R.string.sample_book_author))
        }

        // Indexing children by ordinal throws if a group has fewer buttons than its enum has
        // constants.
        binding.layoutGroup.check(binding.layoutGroup[preferences.layout.ordinal].id)
        binding.titleGroup.check(binding.titleGroup[preferences.title.ordinal].id)
        binding.progressGroup.check(binding.progressGroup[preferences.progress.ordinal].id)
        binding.chapterGroup.check(binding.chapterGroup[preferences.chapter.ordinal].id)
    }
}
