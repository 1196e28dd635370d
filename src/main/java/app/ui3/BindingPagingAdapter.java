/*
 * Paging version of BindingListAdapter, where rows are created the same way but bindItem receives
 * only the binding and position.
 */
package app.ui3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

/**
 * 包含VB 分页的Adapter
 * @param <VB> 条目的ViewBinding类型
 * @param <T> 条目的数据类型
 */
public abstract class BindingPagingAdapter<T, VB extends androidx.viewbinding.ViewBinding> extends PagingDataAdapter<T, BindingViewHolder<VB>> {
    public BindingPagingAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract void bindItem(@NonNull VB binding, int position);

    @NonNull
    @Override
    public BindingViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(ViewBindingInflater.INSTANCE.<VB>inflateWithContainer(this, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VB> holder, int position) {
        // No item lookup happens here, so a subclass must fetch its own item, which the paging
        // library can report as null for placeholders.
        bindItem(holder.getBinding(), position);
    }

    public final boolean isEmpty() {
        return getItemCount() == 0;
    }
}
