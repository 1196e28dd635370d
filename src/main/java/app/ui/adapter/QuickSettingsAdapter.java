/*
 * Shows reader quick settings as rows with a value view and plus and minus buttons. A press is
 * turned into a new value for the row's ReaderProperty key, which is handed to the constructor
 * callback. changeValue computes that value: integer settings move by one, decimal settings move
 * by 0.1 rounded to one place, and any other key sends null. The adapter itself never stores the
 * new value.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.ReaderQuickSettingsItemBinding;
import cn.valtatra.reader.db.serializer.ReaderProperty;
import cn.valtatra.reader.model.reader.QuickSettings;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.ui3.BindingListAdapter;

import app.paint.ReaderPaint;

public final class QuickSettingsAdapter extends BindingListAdapter<QuickSettings, ReaderQuickSettingsItemBinding> {
    public final Function2<ReaderProperty, Object, Unit> callback;
    public final ReaderPaint paint;


    public QuickSettingsAdapter(ReaderPaint paint, Function2<? super ReaderProperty, Object, Unit> callback) {
        super(QuickSettings.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.paint = paint;
        this.callback = (Function2<ReaderProperty, Object, Unit>) callback;
    }


    /**
     * A tap on the value view moves one step down, the same as subtract; the value view is enabled
     * only in the first row.
     */
    public static final void onValueClick(QuickSettingsAdapter adapter, QuickSettings settings, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(settings, "settings");
        adapter.changeValue(settings, false);
    }


    public static final void onAddClick(QuickSettingsAdapter adapter, QuickSettings settings, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(settings, "settings");
        adapter.changeValue(settings, true);
    }


    public static final void onSubtractClick(QuickSettingsAdapter adapter, QuickSettings settings, View view) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(settings, "settings");
        adapter.changeValue(settings, false);
    }


    /**
     * The increase flag sets the direction, and the key decides between integer and decimal
     * stepping.
     */
    public final void changeValue(QuickSettings settings, boolean increase) {
        Number max;
        switch (settings.getKey()) {
            case fontSize:
            case paragraphSpacing:
                // The result, held in max, is one step from the current value; for example, 14
                // gives 15 on increase and 13 on decrease.
                max = Integer.valueOf(((int) settings.getCurrent()) + (increase ? 1 : -1));
                break;
            case fontWeight:
            case letterSpacing:
            case lineSpacing:
                // Building the BigDecimal from the string form avoids binary float error: 1.2
                // steps to exactly 1.3, whereas adding 0.1f to 1.2f in float gives 1.3000001.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(settings.getCurrent()));
                BigDecimal add = new BigDecimal("0.1");
                if (increase) {
                    bigDecimal = bigDecimal.add(add);
                } else {
                    bigDecimal = bigDecimal.subtract(add);
                }
                // Rounding to one decimal place with HALF_UP means a current value with more
                // digits, such as 1.25, steps up to 1.4 rather than 1.35.
                max = Float.valueOf(bigDecimal.setScale(1, RoundingMode.HALF_UP).floatValue());
                break;
            default:
                // Keys without a step rule reach the callback with a null value.
                max = null;
                break;
        }
        this.callback.invoke(settings.getKey(), max);
    }

    @Override
    public void bindItem(ReaderQuickSettingsItemBinding binding, QuickSettings data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.setPaint(this.paint);
        binding.setSettings(data);
        View view = binding.lineView;
        Intrinsics.checkNotNullExpressionValue(view, "binding.lineView");
        // The divider line is hidden under every third row, at positions 2, 5, 8 and so on.
        view.setVisibility(!((position + 1) % 3 != 0) ? View.GONE : View.VISIBLE);
        // Only the first row's value view is shrunk to 85% and enabled for taps.
        binding.valueView.setScaleX(position == 0 ? 0.85f : 1.0f);
        binding.valueView.setScaleY(position == 0 ? 0.85f : 1.0f);
        binding.valueView.setEnabled(position == 0);
        // Listeners are reattached on each bind so they capture the settings now shown at this
        // row.
        binding.valueView.setOnClickListener(view2 -> {
            QuickSettingsAdapter.onValueClick(QuickSettingsAdapter.this, data, view2);
        });
        binding.addButton.setOnClickListener(view3 -> {
            QuickSettingsAdapter.onAddClick(QuickSettingsAdapter.this, data, view3);
        });
        binding.subtractButton.setOnClickListener(view4 -> {
            QuickSettingsAdapter.onSubtractClick(QuickSettingsAdapter.this, data, view4);
        });
    }
}
