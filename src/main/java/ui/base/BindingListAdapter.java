/*
 * Base RecyclerView list adapter that pairs each row with a view binding. Subclasses create the
 * binding in createBinding and fill it in bind. ListAdapter keeps the current list and works out
 * changes with the given DiffUtil callback. onBindViewHolder looks up the item at the position and
 * passes the binding, the item and the position to bind.
 */
package ui.base;

import app.ui3.BindingViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBinding;

public abstract class BindingListAdapter<T,VB extends ViewBinding> extends ListAdapter<T, BindingViewHolder<VB>> {


    public BindingListAdapter(DiffUtil.ItemCallback<T> diffUtil) {
        super(diffUtil);
    }

    public abstract VB createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i);

    public abstract void bind(VB binding, T item, int position);


    public final boolean isEmpty(){
        // True before any list is submitted, and after an empty list is submitted.
        return getItemCount() == 0;
    }

    @NonNull
    @Override
    public BindingViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater ly = LayoutInflater.from(parent.getContext());
        // viewType is passed through, so a subclass can inflate different bindings per type.
        final VB binding = createBinding(ly,parent,viewType);
        return new BindingViewHolder<>(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VB> holder, int position) {
        VB binding = holder.getBinding();
        T data = getItem(position);
        bind(binding,data,position);
    }
}
