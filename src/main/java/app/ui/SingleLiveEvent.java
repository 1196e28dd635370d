/*
 * A LiveData that delivers each value set or posted at most once. Setting or posting a value
 * raises the pending flag, and observe wraps every observer so that the first wrapped callback to
 * run clears the flag and receives the value. Later callbacks for the same value, including
 * re-delivery when an owner becomes active again, are dropped.
 */
package app.ui;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    // Set for every new value, cleared once an observer has received it.
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public static <T> void notifyIfPending(SingleLiveEvent<T> singleLiveEvent, Observer<? super T> observer, T value) {
        // Because of the atomic compare-and-set, exactly one wrapper wins per pending value, even
        // when several observers are registered.
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, (value) -> notifyIfPending(SingleLiveEvent.this, observer, value));
    }

    @Override
    public void postValue(T value) {
        // The flag is raised on the calling thread before the value is dispatched to the main
        // thread.
        pending.set(true);
        super.postValue(value);
    }

    @MainThread
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

}
