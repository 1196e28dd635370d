/*
 * Passes reading-history actions to UserRepository. Both record actions work on the id of the book
 * attached to a record. The current and old record lists are paged flows cached in the ViewModel's
 * scope, so they last across configuration changes and end when the ViewModel is cleared.
 */
package cn.valtatra.reader.ui.profile.history;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingData;

import cn.valtatra.reader.entity.bean.OldReadRecord;
import cn.valtatra.reader.entity.bean.ReadRecord;

import java.util.Objects;

import javax.inject.Inject;

import app.api.Resource;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import repository.UserRepository;

public final class HistoryViewModel extends ViewModel {

  public final UserRepository repository;

  @Inject
  public HistoryViewModel(UserRepository repository) {
    super();
    this.repository = repository;
  }

  /**
   * requireNonNull makes a record without a book throw NullPointerException before any repository
   * call.
   */
  public LiveData<Resource<Unit>> uploadRecord(@NonNull ReadRecord record) {
    return repository.setBookSubscribed(Objects.requireNonNull(record.getBook()).getId(), false);
  }

  public LiveData<Resource<Unit>> deleteRecord(@NonNull ReadRecord record) {
    // Like uploadRecord, this needs the record's book to be present and sends only its id.
    return repository.observeBook(Objects.requireNonNull(record.getBook()).getId());
  }

  public Flow<PagingData<ReadRecord>> getReadRecords(boolean local) {
    // The local flag is passed on to the repository, which chooses the record source; each call
    // creates its own cache.
    return CachedPagingDataKt.cachedIn(repository.getReadRecords(local), ViewModelKt.getViewModelScope(this));
  }

  public Flow<PagingData<OldReadRecord>> getOldRecords() {
    return CachedPagingDataKt.cachedIn(repository.getOldReadRecords(), ViewModelKt.getViewModelScope(this));
  }
}
