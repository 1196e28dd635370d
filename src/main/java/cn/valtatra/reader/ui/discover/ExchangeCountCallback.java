package cn.valtatra.reader.ui.discover;

import cn.valtatra.reader.model.RewardPool;

import j.f0.c.l_2;
import j.f0.d.m_2;
import j.x;

/*
 * Receives the ticket count chosen in the exchange dialog and exchanges it in the given pool.
 */
public final class ExchangeCountCallback extends m_2 implements l_2 {
    public final LuckyActivity activity;
    public final RewardPool pool;

    /**
     * Zero or negative counts are dropped without sending a request.
     */
    public final void onCountSelected(int count) {
        if (count <= 0) return;

        activity.getViewModel().exchangePool(pool, count).observe(activity, new ExchangeResultObserver<>(this));
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number; anything else throws ClassCastException.
        onCountSelected(((Number) obj).intValue());
        return x.a;
    }

    public ExchangeCountCallback(LuckyActivity activity, RewardPool pool) {
        super(1);
        this.activity = activity;
        this.pool = pool;
    }
}
