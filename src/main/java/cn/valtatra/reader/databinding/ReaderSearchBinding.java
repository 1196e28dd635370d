/*
 * Declares the search panel binding. It exposes public final references to a flex layout, an icon,
 * a key text, a loading indicator and a recycler, plus the bindable ReaderPaint that a subclass
 * applies through setPaint. Every inflate overload passes the same integer id to inflateInternal,
 * and bind passes it to the base bind, so both routes target one layout. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.paint.ReaderPaint;

public abstract class ReaderSearchBinding extends ViewDataBinding {
    @NonNull
    public final FlexLayout flexLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final BoldTextView keyText;
    @NonNull
    public final CircularProgressIndicator loadingBar;
    @NonNull
    public final RecyclerView recycler;
    /**
     * This field is written by the subclass setPaint; getPaint returns it unchanged, which is null
     * until a paint is set.
     */
    @Bindable
    public ReaderPaint mPaint;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * subclass watches; the views arrive already resolved by the subclass.
     */
    public ReaderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FlexLayout flexLayout, ImageView iconView, BoldTextView keyText,
        CircularProgressIndicator loadingBar, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexLayout = flexLayout;
        this.iconView = iconView;
        this.keyText = keyText;
        this.loadingBar = loadingBar;
        this.recycler = recycler;
    }

    public abstract void setPaint(@Nullable ReaderPaint Paint);

    @Nullable
    public ReaderPaint getPaint() {
        return mPaint;
    }

    @NonNull
    public static ReaderSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This adds the default component and continues through the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReaderSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflating without a parent uses a null root and attachToRoot false, so the caller must
        // add the returned root view itself.
        return ViewDataBinding.<ReaderSearchBinding>inflateInternal(inflater, 2131493177, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ReaderSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReaderSearchBinding>inflateInternal(inflater, 2131493177, root, attachToRoot, component);
    }

    public static ReaderSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use bind(view)
     */
    @Deprecated
    public static ReaderSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the layout id used here; the deprecated
        // overload takes the component as Object.
        return (ReaderSearchBinding)bind(component, view, 2131493177);
    }
}
