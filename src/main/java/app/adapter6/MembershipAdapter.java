/*
 * Binds membership goods into rows that show the day count as a large bold title, followed by the
 * price. A tap passes the goods and the row's visible origin below the status bar to the callback.
 * Because it extends the ui.base list adapter, it supplies its own binding inflation alongside
 * bind.
 */
package app.adapter6;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.ranges.IntRange;
import kotlin.jvm.functions.Function2;

import cn.valtatra.reader.databinding.MembershipRechargeItemBinding;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.profile.Goods;
import cn.valtatra.reader.utils.BoldSpan;

import app.ui.UtilsKt;
import app.ui.ViewUtilsKt;

import ui.base.BindingListAdapter;

public final class MembershipAdapter extends BindingListAdapter<Goods, MembershipRechargeItemBinding> {

    public final Function2<Goods, Point, Unit> callback;

    public MembershipAdapter(Function2<? super Goods, ? super Point, Unit> callback) {
        super(Goods.Companion.getDIFF_CALLBACK());
        this.callback = (Function2<Goods, Point, Unit>) callback;
    }

    private void onMembershipClick(Goods data, View view) {
        callback.invoke(data, ViewUtilsKt.getVisibleOriginExcludingStatusBar(view));
    }

    @Override
    public void bind(MembershipRechargeItemBinding binding, Goods data, int position) {
        SpannableStringBuilder days = new SpannableStringBuilder(data.days());
        // Bold and double size are applied across the whole day text before " 天" is appended, so
        // the suffix stays plain. For example, days "30" shows as a large bold "30" followed by "
        // 天".
        binding.titleText.setText(UtilsKt.setSpans(days,
                        new Object[]{new BoldSpan(), new RelativeSizeSpan(2.0F)}, new IntRange(0, days.length()))
                .append(" 天")
        );
        binding.priceText.setText(String.valueOf(data.getPrice()));
        binding.getRoot().setOnClickListener(view -> onMembershipClick(data, view));
    }

    @Override
    public MembershipRechargeItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int position) {
        // The view is inflated without attaching it to the container, which leaves attachment to
        // the RecyclerView.
        return MembershipRechargeItemBinding.inflate(inflater, container, false);
    }
}
