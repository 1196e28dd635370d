/*
 * Base for RecyclerView list adapters whose rows are ViewBindings. onCreateViewHolder inflates the
 * subclass's binding through ViewBindingInflater and wraps it in a BindingViewHolder, and
 * onBindViewHolder passes that binding and the item at the position to bindItem.
 */
package app.ui3;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.Objects;

/**
 * 包含VB binding 的Adapter
 * @param <VB> 条目的ViewBinding类型
 * @param <T> 条目的数据类型
 */
public abstract class BindingListAdapter<T, VB extends androidx.viewbinding.ViewBinding> extends ListAdapter<T, BindingViewHolder<VB>> {
    public BindingListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract void bindItem(@NonNull VB binding, T data, int position);//绑定每个子项目

    @NonNull
    @Override
    public BindingViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(ViewBindingInflater.INSTANCE.<VB>inflateWithContainer(this, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VB> holder, int position) {
        final T data = getItem(position);
        // Null items are not bound, so bindItem never receives null data.
        if (Objects.nonNull(data)) bindItem(holder.getBinding(), data, position);
    }

    public final boolean isEmpty() {
        return getItemCount() == 0;
    }
}
