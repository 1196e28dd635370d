// Stand-in for recyclerview-selection's SelectionPredicates (not served).
package androidx.recyclerview.selection;

public final class SelectionPredicates {
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return predicate(true);
    }

    public static <K> SelectionTracker.SelectionPredicate<K> createSelectSingleAnything() {
        return predicate(false);
    }

    /**
     * Answers only canSelectMultiple; the library's predicates also decide canSetStateForKey and
     * canSetStateAtPosition.
     */
    private static <K> SelectionTracker.SelectionPredicate<K> predicate(boolean multiple) {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSelectMultiple() {
                return multiple;
            }
        };
    }
}
