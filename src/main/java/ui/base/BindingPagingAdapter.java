/*
 * Paging counterpart of BindingListAdapter. Items come from paged data through PagingDataAdapter,
 * and each row holds a view binding made by createBinding. Unlike the list version, bind receives
 * only the binding and the position, so subclasses fetch the item themselves.
 */
package ui.base;

import app.ui3.BindingViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

public abstract class BindingPagingAdapter<T,VB extends ViewBinding> extends PagingDataAdapter<T,BindingViewHolder<VB>> {

    public BindingPagingAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract VB createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i);

    public abstract void bind(VB binding, int position);


    public final boolean isEmpty(){
        return getItemCount() == 0;
    }

    @NonNull
    @Override
    public BindingViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater ly = LayoutInflater.from(parent.getContext());
        final VB binding = createBinding(ly,parent,viewType);
        return new BindingViewHolder<>(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VB> holder, int position) {
        VB binding = holder.getBinding();
        // Item lookup is left to the subclass. PagingDataAdapter.getItem can return null for
        // placeholders, so the subclass must handle that case.
        bind(binding,position);
    }
}
