/*
 * Binds paged weeks, each a list of DayTime entries, into rows holding a date, a scale label and a
 * nested seven-column grid. The grid's DayTimeAdapter receives the scale, a shared empty-day
 * placeholder and the outer callback, so taps on days reach the callback given here.
 */
package app.adapter6;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cn.valtatra.reader.databinding.WeekTimeItemBinding;
import cn.valtatra.reader.entity.bean.DayTime;
import cn.valtatra.reader.entity.bean.WeekTime;
import cn.valtatra.reader.widget.RVGridLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

import app.ui3.BindingPagingAdapter;

public final class WeekTimeAdapter extends BindingPagingAdapter<WeekTime, WeekTimeItemBinding> {

    public final Function1<DayTime, Unit> callback;

    public WeekTimeAdapter(Function1<? super DayTime, Unit> callback) {
        super(WeekTime.Companion.getDIFF_CALLBACK());
        this.callback = (Function1<DayTime, Unit>) callback;
    }

    /**
     * Today's date is computed once when the adapter is created. emptyDay must stay declared after
     * this field, because field initializers run in textual order.
     */
    public final String today = new SimpleDateFormat("yyyy / MM / dd", Locale.CHINESE).format(System.currentTimeMillis());
    public final String getToday() {
        return today;
    }

    public final DayTime emptyDay = new DayTime(today, 0, "");

    @Override
    public void bindItem(WeekTimeItemBinding binding, int position) {
        WeekTime data = getItem(position);
        if (data == null) return;

        Iterator<DayTime> iterator = data.getData().iterator();
        Integer max;
        if (!iterator.hasNext()) {
            max = null;
        } else {
            max = iterator.next().getTime();
            while (iterator.hasNext()) {
                Integer time = iterator.next().getTime();
                if (max.compareTo(time) < 0) {
                    max = time;
                }
            }
        }
        // Scale rounded up to whole hours, never below two hours
        int week = Math.max(((max == null ? 60 : max) / 60 + 1) * 60, 120);

        binding.weekMaxValueView.setText(String.format(
                "MAX %d min", new Object[]{Integer.valueOf(week)})
        );

        binding.weekDateView.setText(data.getDate());
        binding.weekTimeView.setLayoutManager(new RVGridLayoutManager(binding.getRoot().getContext(), 7));
        RecyclerView recyclerView = binding.weekTimeView;

        // A fresh layout manager and DayTimeAdapter are created on every bind, so a recycled row
        // carries no grid state over from another week.
        DayTimeAdapter adapter = new DayTimeAdapter(emptyDay, week, callback);
        adapter.submitList(data.getData());
        recyclerView.setAdapter(adapter);
    }
}
