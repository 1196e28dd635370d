/*
 * Binds the ranks of one group into rows with a follow switch and a name. The switch starts from
 * isFollowed, which is asked with the group's URL and the rank's title key. Both the switch and
 * the name forward to the shared callback with the group's source and a Rank entity from toEntity.
 * A toggle passes the switch's new state as the third argument, and a name tap passes null.
 */
package app.ranking;

import android.view.View;
import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.RankItemBinding;
import cn.valtatra.reader.entity.bean.PolymericRank;
import cn.valtatra.reader.model.entity.PolymericSource;
import cn.valtatra.transcode.entity.KeyValue;
import cn.valtatra.transcode.entity.Rank;

import app.ui.DiffCallbacks;
import app.ui.UtilsKt;
import app.ui3.BindingListAdapter;

public final class RankItemAdapter extends BindingListAdapter<Rank, RankItemBinding> {
    /**
     * Group that owns these rows; it supplies the source and URL for every callback and entity.
     */
    public final PolymericRank rank;
    public final Function2<String, String, Boolean> isFollowed;
    public final Function3<PolymericSource, cn.valtatra.reader.model.entity.Rank, Boolean, Unit> callback;

    public RankItemAdapter(PolymericRank rank, Function2<? super String, ? super String, Boolean> isFollowed, Function3<? super PolymericSource, ? super cn.valtatra.reader.model.entity.Rank, ? super Boolean, Unit> callback) {
        super(DiffCallbacks.rankCallback());
        Intrinsics.checkNotNullParameter(rank, "rank");
        Intrinsics.checkNotNullParameter(isFollowed, "isFollowed");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.rank = rank;
        this.isFollowed = (Function2<String, String, Boolean>) isFollowed;
        this.callback = (Function3<PolymericSource, cn.valtatra.reader.model.entity.Rank, Boolean, Unit>) callback;
    }

    public static final void onCheckedChanged(RankItemAdapter adapter, Rank data, CompoundButton view, boolean isChecked) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(data, "data");
        adapter.callback.invoke(adapter.rank.getPolymeric(), adapter.toEntity(data), isChecked);
    }

    public static final void onNameClick(RankItemAdapter adapter, Rank data, View v) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(data, "data");
        // Passing null in place of a checked state lets the callback tell a name tap from a
        // toggle.
        adapter.callback.invoke(adapter.rank.getPolymeric(), adapter.toEntity(data), null);
    }

    public final cn.valtatra.reader.model.entity.Rank toEntity(Rank item) {
        // Only the first category is kept, serialized with toJson2; a rank without categories
        // stores an empty string, and each call stamps the current time with id 0.
        KeyValue category = CollectionsKt.firstOrNull(item.getCategories());
        String categoryText = category != null ? UtilsKt.toJson2(category, false) : null;
        return new cn.valtatra.reader.model.entity.Rank(
                0L,
                item.getTitle().getValue(),
                rank.getPolymeric().getUrl(),
                item.getTitle().getKey(),
                categoryText != null ? categoryText : "",
                System.currentTimeMillis());
    }

    @Override
    public void bindItem(RankItemBinding binding, Rank data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.setRank(data);
        // The saved state is applied before the new listener replaces the one left from a previous
        // bind.
        binding.switchButton.setCheckedImmediatelyNoEvent(isFollowed.invoke(rank.getPolymeric().getUrl(), data.getTitle().getKey()));
        // The lambdas capture data, so events report the rank bound at this point.
        binding.switchButton.setOnCheckedChangeListener((view, isChecked) -> onCheckedChanged(this, data, view, isChecked));
        binding.nameText.setOnClickListener((v) -> onNameClick(this, data, v));
    }
}
