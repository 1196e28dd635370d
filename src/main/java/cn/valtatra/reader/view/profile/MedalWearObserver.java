/*
 * Relays the controller's wear result to MedalActivity.onMedalWearResult. It passes the inverse of
 * the worn state captured at bind time and the cell's current adapter position.
 */
package cn.valtatra.reader.view.profile;

import androidx.lifecycle.Observer;

import cn.valtatra.reader.model.Result;

import kotlin.Unit;

public final class MedalWearObserver<T> implements Observer<Result<Unit>> {
    public final MedalClickListener listener;

    @Override
    public final void onChanged(Result<Unit> result) {
        MedalActivity activity = this.listener.binder.activity;
        MedalClickListener clickListener = this.listener;
        activity.onMedalWearResult(result, !clickListener.owned, clickListener.holder.getAdapterPosition());
    }

    public MedalWearObserver(MedalClickListener listener) {
        this.listener = listener;
    }
}
