/*
 * Binds paged Pool items to history rows showing the prize icon, the winner's avatar and name, and
 * the end time. Rows have no click handling. Each part is set only when its data is present, so a
 * recycled row can keep text or images from the item it showed before.
 */
package pool;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.PoolHistoryItemBinding;
import cn.valtatra.reader.model.profile.Pool;

import com.google.android.material.imageview.ShapeableImageView;

import reader.pagesnap.CoverImageAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui3.BindingPagingAdapter;

public final class PoolHistoryAdapter extends BindingPagingAdapter<Pool, PoolHistoryItemBinding> {
    public PoolHistoryAdapter() {
        super(Pool.Companion.getDIFF_CALLBACK());
    }

    @Override // app.ui3.BindingPagingAdapter
    public void bindItem(PoolHistoryItemBinding poolHistoryItemBinding, int i) {
        Intrinsics.checkNotNullParameter(poolHistoryItemBinding, "binding");
        Pool item = getItem(i);
        // A null item leaves the whole row untouched.
        if (item != null) {
            Resources resources = poolHistoryItemBinding.getRoot().getResources();
            // Uses the same ic_medal_<icon>_enable naming as PoolAdapter; a missing drawable gives
            // identifier 0.
            poolHistoryItemBinding.iconView.setImageResource(resources.getIdentifier("ic_medal_" + item.getPrize().getIcon() + "_enable", "drawable", poolHistoryItemBinding.getRoot().getContext().getPackageName()));
            Pool.Winner winner = item.getWinner();
            // With no winner, the avatar and name are not updated, so they may still show the
            // previous row's winner.
            if (winner != null) {
                ShapeableImageView shapeableImageView = poolHistoryItemBinding.avatarView;
                Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.avatarView");
                CoverImageAdapter.loadImage(shapeableImageView, winner.getHeadPicUrl());
                poolHistoryItemBinding.winnerNameView.setText(winner.getUsername());
            }
            Date endTime = item.getEndTime();
            if (endTime != null) {
                // A formatter is created on every bind. The pattern gives a zero-padded 24-hour
                // timestamp in the default time zone; Locale.CHINESE has no effect on this
                // all-numeric pattern. A null end time leaves the old text.
                poolHistoryItemBinding.timeView.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINESE).format(endTime));
            }
        }
    }
}
