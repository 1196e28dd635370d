/*
 * Supplies review comments as a paged flow, and rank lists and comment reports as LiveData
 * resources, all backed by the injected API service. Paging runs through a Pager, while each
 * one-shot request is wrapped in a NetworkBoundAction built on the shared executors.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.RankUser;

import java.util.List;

import javax.inject.Inject;

import app.api.ApiResponse;
import app.api.ValtatraApi;
import app.api.NetworkBoundAction;
import app.api.Resource;
import app.core.AppExecutors;
import app.paging.BookReviewPagingSource;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class CommentRankRepository {

    public final AppExecutors executors;
    public final ValtatraApi apiService;
    /**
     * Indexed by getRankUsers, so the valid index range is 0 to 2; for example, index 1 requests
     * the SIGN_TOTAL ranking.
     */
    public final String[] rankTypes = {"READ_TIME_7DAYS", "SIGN_TOTAL", "MEDAL"};

    @Inject
    public CommentRankRepository(final AppExecutors executors, final ValtatraApi apiService) {
        Intrinsics.checkNotNullParameter(executors, "appExecutors");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.executors = executors;
        this.apiService = apiService;
    }

    public Flow<PagingData<Comment>> getComments() {
        // Pages hold 20 items; Pager calls the factory for a new BookReviewPagingSource each time
        // it needs a fresh source, such as after invalidation.
        final Flow<PagingData<Comment>> flow = new Pager<Long, Comment>(
                new PagingConfig(20),
                null,
                () -> new BookReviewPagingSource(true, apiService)
        ).getFlow();
        return flow;
    }

    public LiveData<Resource<List<RankUser>>> getRankUsers(final int index) {
        return new NetworkBoundAction<List<RankUser>>(executors) {
            @Override
            public LiveData<ApiResponse<List<RankUser>>> createCall() {
                // The index is only checked when the call is made, and an out-of-range value
                // throws ArrayIndexOutOfBoundsException there.
                return apiService.getRankUsers(rankTypes[index]);
            }
        }.asLiveData();
    }

    public LiveData<Resource<Unit>> postComment(final long id, final int reason, final String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        return new NetworkBoundAction<Unit>(executors) {
            @Override
            public LiveData<ApiResponse<Unit>> createCall() {
                return apiService.reportBookScoreComment(id, reason, content);
            }
        }.asLiveData();
    }
}
