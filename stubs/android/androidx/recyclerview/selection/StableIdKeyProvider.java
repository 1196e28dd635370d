// Stand-in for recyclerview-selection's StableIdKeyProvider (not served): keys are the adapter's stable ids.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

public class StableIdKeyProvider {
    public StableIdKeyProvider(RecyclerView recycler) {
    }
}
