// Stand-in for the interface that androidx.databinding's compiler generates (not served): a type only, as the bindings use it.
package androidx.databinding;

public interface DataBindingComponent {
}
