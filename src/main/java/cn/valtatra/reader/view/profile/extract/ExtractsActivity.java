/*
 * Shows the extracts of one extract book, which must arrive in the launching intent under
 * "extract_book". onCreate puts the book's name in the top bar and places an ExtractsFragment,
 * built from the book's id, in the container view. The book is read from the intent on the first
 * getBook call, so a missing extra fails the first time onCreate uses it.
 */
package cn.valtatra.reader.view.profile.extract;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.ExtractBook;
import cn.valtatra.reader.widget.TopbarView;

import app.core.shared.controller.ExtractViewModel;
import app.core.shared.view.aac.BaseActivity;
import app.core.shared.view.library.extract.ExtractsFragment;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ExtractsActivity extends BaseActivity {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExtractsActivity.class), "controller", "getController()Lcn/valtatra/reader/controller/CommunityController;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExtractsActivity.class), "book", "getBook()Lcn/valtatra/reader/model/ExtractBook;"))};
    public HashMap<Integer, View> viewCache;
    /**
     * Lazy, so the intent is read only when getBook is first called, after the activity has its
     * intent.
     */
    public final Lazy bookDelegate = LazyKt.lazy(new BookInitializer());

    {
        // The controller delegate is built but not kept; this screen does not use it.
        LazyKt.lazy(new ViewModelInitializer());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_extracts);
        ((TopbarView) findCachedView(R.id.mTopbar)).setText(getBook().getName());
        // replace removes any fragment already in the container. commitAllowingStateLoss lets the
        // commit go ahead even after the state is saved, and the transaction may then be lost.
        // Mask 2 gives the second fragment argument its default, so only the book id is chosen
        // here.
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, ExtractsFragment.Companion.newInstance$default(ExtractsFragment.Companion, getBook().getId(), 0L, 2, null)).commitAllowingStateLoss();
    }

    /**
     * Caches view lookups by id in viewCache in the same way as ExtractBookActivity, including
     * null results, which are looked up again.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * The first call runs BookInitializer; later calls return the same ExtractBook.
     */
    public final ExtractBook getBook() {
        Lazy lazy = this.bookDelegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ExtractBook) lazy.getValue();
    }

    /**
     * Asks ViewModelProvider for the ExtractViewModel scoped to this activity.
     */
    private final class ViewModelInitializer extends Lambda<ExtractViewModel> implements Function0<ExtractViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ExtractViewModel invoke() {
            return new ViewModelProvider(ExtractsActivity.this).get(ExtractViewModel.class);
        }
    }

    private final class BookInitializer extends Lambda<ExtractBook> implements Function0<ExtractBook> {
        BookInitializer() {
            super(0);
        }

        @Override
        public final ExtractBook invoke() {
            Parcelable parcelableExtra = ExtractsActivity.this.getIntent().getParcelableExtra("extract_book");
            // A missing extra throws a NullPointerException instead of returning null, so getBook
            // never yields null.
            if (parcelableExtra == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return (ExtractBook) parcelableExtra;
        }
    }
}
