/*
 * Lists device names as strings and marks the one equal to this phone's Build.MODEL; tapping any
 * other row passes its name to the callback.
 */
package app.adapter6;

import android.os.Build;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.DeviceItemBinding;

import app.ui.DiffCallbacks;

import app.ui3.BindingListAdapter;

public final class DeviceAdapter extends BindingListAdapter<String, DeviceItemBinding> {

    public final Function1<String, Unit> callback;

    public DeviceAdapter(Function1<? super String, Unit> callback) {
        super(DiffCallbacks.stringCallback());
        this.callback = (Function1<String, Unit>) callback;
    }

    private void onDeviceClick(String data, View view) {
        callback.invoke(data);
    }

    @Override
    public void bindItem(DeviceItemBinding binding, String data, int position) {
        binding.deviceText.setText(data);

        String device = Build.MODEL;
        boolean isCurrent = Intrinsics.areEqual(data, device);
        binding.currentDeviceView.setVisibility(isCurrent ? View.VISIBLE : View.GONE);

        // The current device's row is disabled, so taps on it don't reach the click listener set
        // below; every other row stays enabled.
        binding.getRoot().setEnabled(!isCurrent);
        binding.getRoot().setOnClickListener(view -> onDeviceClick(data, view));
    }
}
