/*
 * Acts as a zero-argument Kotlin function that Pager calls to build a new PoolPagingSource for one
 * pool type, reusing the repository's API service each time.
 */
package repository;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import cn.valtatra.reader.model.profile.Pool;

import app.paging.PoolPagingSource;

public final class PoolPagingFactory extends Lambda<PagingSource<Integer, Pool>> implements Function0<PagingSource<Integer, Pool>> {

    public final String type;
    public final PoolRepository poolRepository;

    public PoolPagingFactory(String type, PoolRepository poolRepository) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.type = type;
        this.poolRepository = poolRepository;
    }

    @Override
    public final PagingSource<Integer, Pool> invoke() {
        return new PoolPagingSource(type, PoolRepository.apiServiceOf(poolRepository));
    }

}
