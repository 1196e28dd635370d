// Stand-in for androidx.databinding's runtime ObservableField (not served): only what the tree calls.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }
}
