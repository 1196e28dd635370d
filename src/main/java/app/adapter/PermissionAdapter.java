/*
 * Shows Authorization.Permission entries as a label and a switch, writing each toggle back into
 * the permission object and passing it to the callback. A tap anywhere on the row is forwarded to
 * the switch, so the whole row acts as the toggle.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.PropertyPermissionItemBinding;
import cn.valtatra.reader.entity.bean.Authorization;

import kotlin.Unit;

import ui.base.BindingListAdapter;

public final class PermissionAdapter extends BindingListAdapter<Authorization.Permission, PropertyPermissionItemBinding> {
    public final Function1<Authorization.Permission, Unit> onPermissionChanged;

    public PermissionAdapter(Function1<? super Authorization.Permission, Unit> callback) {
        super(Authorization.INSTANCE.getPERMISSION_DIFF_CALLBACK());
        onPermissionChanged = (Function1<Authorization.Permission, Unit>) callback;
    }

    @Override
    public PropertyPermissionItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        return PropertyPermissionItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(PropertyPermissionItemBinding binding, Authorization.Permission data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.permissionLabel.setText(data.getLabel());
        // The switch is set from the stored flag without firing the listener, so binding a row
        // never reports a change.
        binding.permissionSwitch.setCheckedImmediatelyNoEvent(data.getEnable());
        binding.permissionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The permission is changed in place before the callback gets it, so the callback sees
            // the new flag.
            data.setEnable(isChecked);
            onPermissionChanged.invoke(data);
        });
        binding.getRoot().setOnClickListener(v -> {
            // Forwarding the row tap to the switch means a tap outside the switch still flips it.
            binding.permissionSwitch.toggle();
        });
    }
}
