/*
 * Shows the purify words passed in the book_source extra. The extra is read lazily on the first
 * getWords call and kept from then on. onCreate sets the layout, puts a title derived from the
 * word list through v.V on the top bar, and gives the recycler a linear layout manager.
 */
package cn.valtatra.reader.ui.booksource;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.widget.TopbarView;

import app.core.common.ui.base.BaseActivity;

import j.a0.v;
import j.l0.s;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;
import java.util.List;

public final class BookSourcePurifyActivity extends BaseActivity {

    public HashMap<Integer, View> viewCache;

    // The extra holds the words joined by '#'
    public final Lazy<List<String>> purifyWords = LazyKt.lazy(() -> s.s0(getIntent().getStringExtra("book_source") == null ? "" : getIntent().getStringExtra("book_source"), new String[]{"#"}, false, 0, 6, null));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the top bar and recycler are looked up; the title falls
        // back to an empty string when v.V gives null.
        setContentView(2131492901);
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setText(v.V(getWords()) == null ? "" : v.V(getWords()));
        ((RecyclerView) findCachedViewById(R.id.mPurifyRecycler)).setLayoutManager(new RVLinearLayoutManager(this));

    }

    // Looks up a view by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final List<String> getWords() {
        return purifyWords.getValue();
    }
}
