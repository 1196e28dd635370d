/*
 * Binds one medal to its grid cell for MedalActivity's adapter. It makes the cell square, sets the
 * icon and worn label, and attaches click and long-click listeners that call back into the
 * activity.
 */
package cn.valtatra.reader.view.profile;

import android.view.View;
import android.widget.TextView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.Medal;
import cn.valtatra.reader.module.BookSourceViewHolder;
import cn.valtatra.reader.widget.StateImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MedalItemBinder extends Lambda implements Function2 {
    public final MedalActivity activity;

    public final void bindItem(BookSourceViewHolder item, Medal medal) {
        // Read once per bind and kept by the click listener, so a cell must be rebound after a
        // wear change before its next click sees the new state.
        boolean isWorn = this.activity.getController().isWearing(medal);
        item.getView().setOnClickListener(new MedalClickListener(this, medal, isWorn, item));
        item.getView().setOnLongClickListener(new MedalLongClickListener(this, medal));
        item.getView().getLayoutParams().width = this.activity.getSize();
        item.getView().getLayoutParams().height = this.activity.getSize();
        StateImageView iconView = (StateImageView) item.getView().findViewById(R.id.mMedalIcon);
        iconView.setChecked(medal.getOwner());
        ((StateImageView) item.getView().findViewById(R.id.mMedalIcon)).setImageResource(this.activity.getResources().getIdentifier("ic_medal_" + medal.getIcon(), "drawable", this.activity.getPackageName()));
        TextView wearStateView = (TextView) item.getView().findViewById(R.id.mMedalWearState);
        // 8 is View.GONE, so the label takes no space unless the medal is worn.
        wearStateView.setVisibility(isWorn ? View.VISIBLE : 8);
    }

    @Override
    public Object invoke(Object item, Object medal) {
        this.bindItem((BookSourceViewHolder) item, (Medal) medal);
        return Unit.INSTANCE;
    }

    public MedalItemBinder(MedalActivity activity) {
        super(2);
        this.activity = activity;
    }
}
