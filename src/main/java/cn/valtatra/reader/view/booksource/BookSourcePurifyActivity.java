/*
 * Sets up a screen for one or more book sources passed as a single "book_source" intent extra
 * joined by '#'. getSource splits that text into a list on first access and keeps it. onCreate
 * puts text derived from that list into the top bar and gives the recycler a layout manager. Views
 * are fetched through an id-keyed cache like the other activities'.
 */
package cn.valtatra.reader.view.booksource;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.view.aac.LifecycleActivity;
import cn.valtatra.reader.widget.TopbarView;

import java.util.HashMap;
import java.util.List;

import k.a0.v;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class BookSourcePurifyActivity extends LifecycleActivity {

    public static final KProperty[] propertyRefs = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(BookSourcePurifyActivity.class), "source",
            "getSource()Ljava/util/List;"))};

    /**
     * Holds the split source list; the intent is read only on the first getSource call.
     */
    public final Lazy source$delegate;
    public HashMap _$_findViewCache;

    public BookSourcePurifyActivity() {
        final class SourceInitializer extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
            SourceInitializer() {
                super(0);
            }

            @Override
            public final List<String> invoke() {
                String stringExtra = BookSourcePurifyActivity.this.getIntent().getStringExtra("book_source");
                // A missing extra becomes "", which splits to a one-element list holding "", so
                // later code always gets a non-empty list. Limit 0 means no limit and trailing
                // parts are kept, e.g. "a#b#" gives ["a", "b", ""].
                return StringsKt.split((CharSequence) (stringExtra != null ? stringExtra : ""), new String[]{"#"}, false, 0);
            }
        }
        source$delegate = LazyKt.lazy(new SourceInitializer());
    }

    public final List<String> getSource() {
        Lazy lazy = this.source$delegate;
        KProperty p = propertyRefs[0];
        return (List) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492900);
        TopbarView topbarView = (TopbarView) _$_findCachedViewById(R.id.mTopbar);
        // The title comes from the split list through v.h, and a null result shows as an empty
        // title.
        String title = v.h(getSource());
        topbarView.setText(title != null ? title : "");
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.mPurifyRecycler);
        recyclerView.setLayoutManager(new RVLinearLayoutManager(this));
    }

    /**
     * Same cache pattern as in the download screen: a miss calls findViewById and stores the
     * result, but a stored null is looked up again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
