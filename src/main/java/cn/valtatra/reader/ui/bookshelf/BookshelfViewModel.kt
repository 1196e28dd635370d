/*
 * Hilt view model for the bookshelf screens that forwards each call to BookshelfRepository, apart
 * from a few extra steps. groupBooks reads its group name from the saved state key "group".
 * moveBooksToGroup and renameBookGroup map the "在读" name to the empty name before calling the
 * repository. renameBookGroup is launched on IO and cannot be cancelled.
 */
package cn.valtatra.reader.ui.bookshelf

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.Group
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import repository.BookshelfRepository
import javax.inject.Inject

@HiltViewModel
class BookshelfViewModel @Inject constructor(
  private val savedStateHandle: SavedStateHandle,
  private val repository: BookshelfRepository
) : ViewModel() {

  val bookshelfPreferences = this.repository.getBookshelfPreferences()

  val userPreferences = this.repository.getUserPreferences()

  fun deleteBook(book: Book) = this.repository.createContinueShortcut(book)

  fun deleteBooks(vararg books: Book) = this.repository.cacheBooks(*books)

  /**
   * A null groupName is passed straight through to enqueueBookUpdate.
   */
  fun deleteGroup(groupName: String?) = this.repository.enqueueBookUpdate(groupName)

  /**
   * Returns the repository's result, which BookMultipleChoice observes to report failures.
   */
  fun removeBooksWithResult(vararg books: Book) = this.repository.deleteBooks(*books)

  val groups
    get() = this.repository.getAllSortedGroups()

  val groupsSorted
    get() = this.repository.getAllGroups()

  /**
   * Converted to LiveData, so the repository flow is collected only while there is an active
   * observer.
   */
  fun getBooksLive(groupName: String) = this.repository.getBooksByGroup(groupName).asLiveData()

  val groupBooks: Flow<List<Book>>
    get() {
      // A missing "group" key becomes the empty name, which is the default group.
      val groupName = savedStateHandle.get<String>("group")
      return this.repository.getBooksByGroup(groupName.orEmpty())
    }

  val savedState
    get() = this.savedStateHandle

  // The default "在读" group is stored under an empty name
  fun moveBooksToGroup(group: String, vararg books: Book) =
    this.repository.moveBooksToGroup(if (group == "在读") "" else group, arrayOf(*books))

  /**
   * Runs on IO and outlives the ViewModel, which is cleared as the screen closes on submit. It uses
   * the same "在读" to empty-name mapping as moveBooksToGroup.
   */
  fun renameBookGroup(oldName: String, newName: String) = viewModelScope.launch(Dispatchers.IO + NonCancellable) {
    this@BookshelfViewModel.repository
      .renameGroup(oldName, if (newName == "在读") "" else newName)
  }


  /**
   * Forwards the groups to repository.updateGroups.
   */
  fun deleteGroups(vararg bookGroups: Group) = this.repository.updateGroups(*bookGroups)
}
