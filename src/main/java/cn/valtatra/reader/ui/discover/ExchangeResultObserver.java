/*
 * Reacts to the outcome of an exchange started from ExchangeCountCallback, reaching the activity
 * and the pool through that callback. On success it shows a success toast, then reloads the ticket
 * count and the pool through the activity. One exact failure message gets a toast with an action
 * button that runs OpenAddresseeAction, and any other failure just shows the server message.
 */
package cn.valtatra.reader.ui.discover;

import androidx.lifecycle.Observer;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.Result;

import app.common.core.util.ToastUtils;

import j.f0.d.l_2;
import j.x;

public final class ExchangeResultObserver<T> implements Observer<Result<x>> {
    public final ExchangeCountCallback callback;

    @Override
    public final void onChanged(Result<x> result) {
        if (result.isSuccessful()) {
            LuckyActivity luckyActivity = callback.activity;
            ToastUtils.toastSuccess(luckyActivity, luckyActivity.getString(R.string.already_use), 1);
            callback.activity.refreshTickets();
            callback.activity.observeExchange(callback.pool);
        } else if (l_2.a(result.getMessage(), "请先完善收件信息")) {
            ToastUtils.showAction(callback.activity, result.getMessage(), "前往", new OpenAddresseeAction(this));
        } else {
            ToastUtils.toast(callback.activity, result.getMessage(), 0, 2, null);
        }
    }

    public ExchangeResultObserver(ExchangeCountCallback exchangeCountCallback) {
        this.callback = exchangeCountCallback;
    }
}
