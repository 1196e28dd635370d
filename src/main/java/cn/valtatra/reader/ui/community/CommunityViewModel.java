/*
 * Forwards ranking, comment posting and the paged comment feed to CommentRankRepository. The
 * comment feed is cached in the ViewModel's scope, so a collector that comes back after a
 * configuration change gets the pages already loaded instead of starting over.
 */
package cn.valtatra.reader.ui.community;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingData;

import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.RankUser;

import java.util.List;

import javax.inject.Inject;

import app.api.Resource;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import repository.CommentRankRepository;

public final class CommunityViewModel extends ViewModel {

  public final CommentRankRepository repository;

  @Inject
  public CommunityViewModel(CommentRankRepository repository) {
    super();
    this.repository = repository;
  }

  public LiveData<Resource<List<RankUser>>> getRankUsers(int type) {
    return repository.getRankUsers(type);
  }

  @NonNull
  public LiveData<Resource<Unit>> postComment(long unread, int type, @NonNull String content) {
    return repository.postComment(unread, type, content);
  }

  /**
   * Each call wraps a new repository flow in its own cache; pages are shared only among collectors
   * of the same returned Flow, and the cache ends when the ViewModel is cleared.
   */
  public Flow<PagingData<Comment>> getComments() {
    return CachedPagingDataKt.cachedIn(repository.getComments(), ViewModelKt.getViewModelScope(this));
  }
}
