/*
 * Exposes pools of a given type as a paged flow, plus ticket lookup and lottery draws as LiveData
 * resources, all through the injected API service. Paging hands source creation to
 * PoolPagingFactory, and each one-shot request is wrapped in a NetworkBoundAction on the shared
 * executors.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.Ticket;
import cn.valtatra.reader.model.profile.Pool;

import javax.inject.Inject;

import app.api.ApiResponse;
import app.api.ValtatraApi;
import app.api.NetworkBoundAction;
import app.api.Resource;
import app.core.AppExecutors;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class PoolRepository {

    public final AppExecutors executors;
    public final ValtatraApi apiService;

    @Inject
    public PoolRepository(AppExecutors executors, ValtatraApi apiService) {
        Intrinsics.checkNotNullParameter(executors, "appExecutors");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.executors = executors;
        this.apiService = apiService;
    }

    /**
     * Static accessor that lets PoolPagingFactory give this repository's API service to each new
     * paging source.
     */
    public static final ValtatraApi apiServiceOf(final PoolRepository poolRepository) {
        return poolRepository.apiService;
    }

    public Flow<PagingData<Pool>> getPools(final String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Pages hold 10 items; the factory keeps the type so every regenerated source loads the
        // same pool type.
        return new Pager<>(new PagingConfig(10),
                null,
                new PoolPagingFactory(type, this))
                .getFlow();
    }

    public LiveData<Resource<Ticket>> getTicket() {
        return new NetworkBoundAction<Ticket>(executors) {
            @Override
            public LiveData<ApiResponse<Ticket>> createCall() {
                return apiService.getTicket();
            }
        }.asLiveData();
    }

    public LiveData<Resource<Unit>> purchasePool(final Pool pool, final int count) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        return new NetworkBoundAction<Unit>(executors) {
            @Override
            public LiveData<ApiResponse<Unit>> createCall() {
                // Sends the pool's id with the draw count; count is passed on without any range
                // check here.
                return apiService.drawLottery(pool.getId(), count);
            }
        }.asLiveData();
    }
}
