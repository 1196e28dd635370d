// Stand-in for recyclerview-selection's SelectionTracker (not served): a single or multiple
// selection of keys that the adapter selects, or a tap on an item; rows are rebound when it changes.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    public abstract static class SelectionObserver<K> {
        public void onSelectionChanged() {}
    }

    private final RecyclerView recycler;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(RecyclerView recycler, ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
        this.recycler = recycler;
        this.predicate = predicate;
        // A tap selects the item under it, in place of a single selection.
        GestureDetector taps = new GestureDetector(recycler.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ItemDetailsLookup.ItemDetails<K> item = detailsLookup.getItemDetails(e);
                // The library starts a touch selection on long press and lets taps toggle; here a
                // tap only ever selects.
                return item != null && select(item.getSelectionKey());
            }
        });
        recycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                taps.onTouchEvent(e);
                return false;
            }
        });
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public boolean select(K key) {
        if (selection.contains(key)) return false;
        if (!predicate.canSelectMultiple()) selection.keys.clear();
        selection.keys.add(key);
        // The library rebinds just the changed rows through notifyItemChanged with a selection
        // payload, not the whole data set.
        if (recycler.getAdapter() != null) recycler.getAdapter().notifyDataSetChanged();
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) observer.onSelectionChanged();
        return true;
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recycler;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * Ignores id, keyProvider and storage, which the library uses to save and restore the
         * selection.
         */
        public Builder(String id, RecyclerView recycler, StableIdKeyProvider keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recycler = recycler;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recycler, detailsLookup, predicate);
        }
    }
}
