/*
 * Shows the extracts belonging to one extract book. The book is read lazily from the
 * "extract_book" intent extra. onCreate sets the top bar title to the book's name and puts a
 * DiscoverListFragment built from the book's id into the container view. The book must be present
 * in the intent before onCreate runs, since getBook is first called there.
 */
package cn.valtatra.reader.ui.profile.extract;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.ExtractBook;
import cn.valtatra.reader.widget.TopbarView;

import app.reader.core.viewmodel.DiscoverViewModel;
import app.reader.core.ui.base.BaseActivity;
import app.reader.core.ui.discover.list.DiscoverListFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ExtractsActivity extends BaseActivity {
    /**
     * Maps view ids to views for findCachedView; it is created lazily.
     */
    public HashMap viewCache;

    {
        // This lazy view model is never read.
        LazyKt.lazy(new Function0<DiscoverViewModel>() {
            @Override
            public final DiscoverViewModel invoke() {
                return new ViewModelProvider(ExtractsActivity.this).get(DiscoverViewModel.class);
            }
        });
    }

    /**
     * Resolved on the first getBook call. A missing "extract_book" extra throws a
     * NullPointerException, so the activity cannot start without it.
     */
    public final Lazy book = LazyKt.lazy(new Function0<ExtractBook>() {
        @Override
        public final ExtractBook invoke() {
            Parcelable parcelableExtra = getIntent().getParcelableExtra("extract_book");
            if (parcelableExtra == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                return (ExtractBook) parcelableExtra;
            }
        }
    });

    public final ExtractBook getBook() {
        return (ExtractBook) this.book.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extracts);
        ((TopbarView) findCachedView(R.id.mTopbar)).setText(getBook().getName());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Mask 2 leaves the second argument at its default value.
        supportFragmentManager.beginTransaction().replace(com.google.android.material.R.id.container, DiscoverListFragment.Companion.newInstance$default(DiscoverListFragment.Companion, getBook().getId(), 0L, 2, null)).commitAllowingStateLoss();
    }

    /**
     * Same cache logic as in ExtractBookActivity: the first lookup per id runs findViewById, and a
     * stored null still counts as a miss.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
