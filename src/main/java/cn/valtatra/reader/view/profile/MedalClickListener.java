package cn.valtatra.reader.view.profile;

import android.view.View;

import cn.valtatra.reader.model.Medal;
import cn.valtatra.reader.module.BookSourceViewHolder;

/**
 * owned holds the worn state captured at bind time; its negation is passed on as the wear flag
 * of the result.
 */
public final class MedalClickListener implements View.OnClickListener {
    public final MedalItemBinder binder;
    public final Medal medal;
    public final boolean owned;
    public final BookSourceViewHolder holder;

    @Override
    public final void onClick(View it) {
        MedalWearObserver observer = new MedalWearObserver(this);
        // Every click adds another observer tied to the activity lifecycle.
        binder.activity.getController().wearMedal(this.medal).observe(binder.activity, observer);
    }

    public MedalClickListener(MedalItemBinder binder, Medal medal, boolean owned, BookSourceViewHolder holder) {
        this.binder = binder;
        this.medal = medal;
        this.owned = owned;
        this.holder = holder;
    }
}
