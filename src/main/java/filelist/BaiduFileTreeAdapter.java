/*
 * Shows BaiduFile items as text rows and highlights one of them through the view's activated
 * state. The clicked file is passed to the callback. Callers set selectedPosition and then rebind
 * rows to move the highlight.
 */
package filelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.valtatra.reader.databinding.BaiduFileTreeItemBinding;
import cn.valtatra.reader.model.baidu.BaiduFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.base.BindingListAdapter;

public final class BaiduFileTreeAdapter extends BindingListAdapter<BaiduFile, BaiduFileTreeItemBinding> {

    public final Function1<BaiduFile, Unit> callback;

    /**
     * Compared against position plus one in bind, so the initial value of 0 highlights no row.
     */
    public int selectedPosition = 0;

    public BaiduFileTreeAdapter(@NonNull Function1<? super BaiduFile, Unit> callback) {
        super(BaiduFile.Companion.getDIFF_CALLBACK());
        this.callback = (Function1<BaiduFile, Unit>) callback;
    }

    @Override
    public BaiduFileTreeItemBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, int viewType) {
        return BaiduFileTreeItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(@NonNull BaiduFileTreeItemBinding binding, @NonNull BaiduFile data, int position) {
        // A row is activated when its position is one less than selectedPosition; for example,
        // selectedPosition 3 activates the row at position 2.
        binding.getRoot().setActivated(position == selectedPosition - 1);
        binding.getRoot().setText(data.getFilename());
        binding.getRoot().setOnClickListener(view -> callback.invoke(data));
    }

    /**
     * Only stores the value; rows already bound keep their activated state until they are rebound.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
