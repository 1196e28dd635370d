// Stand-in for recyclerview-selection's StorageStrategy (not served): the selection is not saved.
package androidx.recyclerview.selection;

public class StorageStrategy<K> {
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
