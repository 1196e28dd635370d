/*
 * Declares the binding for one search result row. It holds three text views as public final fields
 * and two bindable inputs: a ReaderPaint for styling and a SearchResult for content. Each input
 * has an abstract setter that a subclass implements and a plain getter. All inflate overloads
 * reach inflateInternal with the same integer id, which bind also uses, and overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.model.reader.SearchResult;

import app.paint.ReaderPaint;

public abstract class ReaderSearchResultItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView baiduDictPinyinText;
    @NonNull
    public final TextView baiduDictTitle;
    @NonNull
    public final TextView contentText;
    /**
     * Both bindable fields stay null until their setters run, and the getters return whatever was
     * last stored.
     */
    @Bindable
    public ReaderPaint mPaint;
    @Bindable
    public SearchResult mResult;

    /**
     * The three views are passed in already resolved and kept final, so the fields never change
     * after construction.
     */
    public ReaderSearchResultItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView baiduDictPinyinText, TextView baiduDictTitle,
        TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baiduDictPinyinText = baiduDictPinyinText;
        this.baiduDictTitle = baiduDictTitle;
        this.contentText = contentText;
    }

    public abstract void setPaint(@Nullable ReaderPaint Paint);

    public abstract void setResult(@Nullable SearchResult Result);

    @Nullable
    public ReaderPaint getPaint() {
        return mPaint;
    }

    @Nullable
    public SearchResult getResult() {
        return mResult;
    }

    @NonNull
    public static ReaderSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaderSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReaderSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, root is null and attachToRoot is false, so the caller must place the
        // returned view.
        return ViewDataBinding.<ReaderSearchResultItemBinding>inflateInternal(inflater, 2131493178, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ReaderSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReaderSearchResultItemBinding>inflateInternal(inflater, 2131493178, root, attachToRoot, component);
    }

    public static ReaderSearchResultItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use bind(view)
     */
    @Deprecated
    public static ReaderSearchResultItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from the same layout id; the component
        // is accepted as Object in this deprecated form.
        return (ReaderSearchResultItemBinding)bind(component, view, 2131493178);
    }
}
