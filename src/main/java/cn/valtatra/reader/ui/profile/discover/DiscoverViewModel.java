/*
 * Forwards pool listing, joining a pool and ticket lookup to PoolRepository. Pool pages are cached
 * in the ViewModel's scope, so they survive configuration changes and end when the ViewModel is
 * cleared.
 */
package cn.valtatra.reader.ui.profile.discover;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingData;

import cn.valtatra.reader.entity.bean.Ticket;
import cn.valtatra.reader.model.profile.Pool;

import javax.inject.Inject;

import app.api.Resource;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import repository.PoolRepository;

public final class DiscoverViewModel extends ViewModel {

  public final PoolRepository repository;

  @Inject
  public DiscoverViewModel(PoolRepository repository) {
    super();
    this.repository = repository;
  }

  /**
   * Each call makes a separate cached flow for the given type, so two calls with the same type do
   * not share loaded pages.
   */
  public Flow<PagingData<Pool>> getPools(@NonNull String type) {
    return CachedPagingDataKt.cachedIn(repository.getPools(type), ViewModelKt.getViewModelScope(this));
  }

  @NonNull
  public LiveData<Resource<Unit>> joinPool(@NonNull Pool pool, int index) {
    // Joining goes through the repository's purchase call with the pool and the index chosen by
    // the caller.
    return repository.purchasePool(pool, index);
  }

  public LiveData<Resource<Ticket>> getTicket() {
    return repository.getTicket();
  }
}
