/*
 * Abstract data-binding base for the mobile login layout. It exposes two AppCompatEditText inputs
 * and three text views as final fields and declares no bindable variables. Each inflate and bind
 * overload ends in ViewDataBinding with R.layout.login_mobile, filling in DataBindingUtil's
 * default component when none is given.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public abstract class LoginMobileBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText codeInputText;

    @NonNull
    public final TextView valtatraLabel;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final AppCompatEditText mobileInputText;

    @NonNull
    public final TextView welcomeLabel;

    /**
     * LoginMobileBindingImpl supplies these views from slots 4, 2, 5, 3 and 1 of its bindings
     * array, in that parameter order, so the two must stay aligned.
     */
    public LoginMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText codeInputText, TextView valtatraLabel, TextView loginButton,
            AppCompatEditText mobileInputText, TextView welcomeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInputText = codeInputText;
        this.valtatraLabel = valtatraLabel;
        this.loginButton = loginButton;
        this.mobileInputText = mobileInputText;
        this.welcomeLabel = welcomeLabel;
    }

    @NonNull
    public static LoginMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. The deprecated
        // overloads let a caller pass an explicit component, which may be null.
        return ViewDataBinding.<LoginMobileBinding>inflateInternal(inflater, R.layout.login_mobile, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LoginMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attachment, so the view tree comes back detached.
        return ViewDataBinding.<LoginMobileBinding>inflateInternal(inflater, R.layout.login_mobile, null, false, component);
    }

    public static LoginMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginMobileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast presumes the view was inflated from R.layout.login_mobile, the layout id handed
        // to ViewDataBinding.bind.
        return (LoginMobileBinding)bind(component, view, R.layout.login_mobile);
    }
}
