/*
 * Abstract data-binding base for the login layout: it exposes six views as final fields and a
 * bindable Login variable, and leaves setFragment to the subclass. Every inflate and bind overload
 * funnels into ViewDataBinding with R.layout.login, supplying DataBindingUtil's default component
 * when the caller gives none.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.ui.core.Login;

public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView phoneButton;

    @NonNull
    public final TextView qqButton;

    @NonNull
    public final TextView tipsView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView wechatButton;

    /**
     * Writing this field directly stores the value without requesting a rebind;
     * LoginBindingImpl.setFragment both stores it and schedules the views to be rebound.
     */
    @Bindable
    public Login mFragment;

    /**
     * The view arguments arrive in the order LoginBindingImpl pulls them from its mapped bindings
     * array, and _localFieldCount is passed unchanged to ViewDataBinding.
     */
    public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView phoneButton,
            TextView qqButton, TextView tipsView, TextView titleView, Toolbar toolbar,
            TextView wechatButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneButton = phoneButton;
        this.qqButton = qqButton;
        this.tipsView = tipsView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.wechatButton = wechatButton;
    }

    /**
     * LoginBindingImpl implements this by storing into mFragment, setting its fragment dirty bit,
     * notifying property id 14 and requesting a rebind.
     */
    public abstract void setFragment(@Nullable Login fragment);

    @Nullable
    public Login getFragment() {
        return mFragment;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The component is passed straight through and may be null. The two-argument overload
        // below uses a null root and no attachment, so its layout stays detached.
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false, component);
    }

    public static LoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to R.layout.login, matching the layout id passed to
        // ViewDataBinding.bind.
        return (LoginBinding)bind(component, view, R.layout.login);
    }
}
