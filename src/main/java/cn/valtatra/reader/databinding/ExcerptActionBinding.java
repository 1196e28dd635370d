/*
 * Declares the typed view fields and two bindable variables of an excerpt row, an Excerpt and a
 * ReaderPaint, plus static factories that inflate or bind the layout through the data-binding
 * runtime and cast the result to this type. The setters are abstract, so storing a variable and
 * scheduling the view updates happen in a subclass. The getters just return the last stored value.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.model.entity.Excerpt;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

import app.paint.ReaderPaint;

public abstract class ExcerptActionBinding extends ViewDataBinding {

    @NonNull
    public static ExcerptActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExcerptActionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExcerptActionBinding)bind(component, view, 2131493010);
    }

    @NonNull
    public static ExcerptActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExcerptActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExcerptActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the runtime returns a binding of another type for
        // this layout resource.
        return (ExcerptActionBinding)inflateInternal(inflater, 2131493010, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ExcerptActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ExcerptActionBinding)inflateInternal(inflater, 2131493010, null, false, component);
    }

    public abstract void setExcerpt(@Nullable Excerpt excerpt);

    @Nullable
    public Excerpt getExcerpt() {
        return mExcerpt;
    }

    @Bindable
    public Excerpt mExcerpt;

    public abstract void setPaint(@Nullable ReaderPaint paint);

    @Nullable
    public ReaderPaint getPaint() {
        return mPaint;
    }

    @Bindable
    public ReaderPaint mPaint;

    /**
     * _localFieldCount is passed on to ViewDataBinding; the views come from the subclass after it
     * maps the inflated root.
     */
    public ExcerptActionBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull BoldTextView chapterText, @NonNull View colorView,
            @NonNull JustifyTextView commentText, @NonNull JustifyTextView contentText,
            @NonNull ConstraintLayout excerptLayout, @NonNull RecyclerView recycler,
            @NonNull View spaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterText = chapterText;
        this.colorView = colorView;
        this.commentText = commentText;
        this.contentText = contentText;
        this.excerptLayout = excerptLayout;
        this.recycler = recycler;
        this.spaceView = spaceView;
    }

    @NonNull
    public final BoldTextView chapterText;

    @NonNull
    public final View colorView;

    @NonNull
    public final JustifyTextView commentText;

    @NonNull
    public final JustifyTextView contentText;

    @NonNull
    public final ConstraintLayout excerptLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View spaceView;
}
