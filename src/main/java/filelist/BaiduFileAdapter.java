/*
 * Binds a list of BaiduFile items into inflated item views and uses the model's diff callback to
 * compute list updates. When a row is tapped, its file is passed to the callback given at
 * construction.
 */
package filelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.valtatra.reader.databinding.BaiduFileItemBinding;
import cn.valtatra.reader.model.baidu.BaiduFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.base.BindingListAdapter;

public final class BaiduFileAdapter extends BindingListAdapter<BaiduFile, BaiduFileItemBinding> {

    /**
     * Receives the bound file whenever its row is clicked; its return value is ignored.
     */
    public final Function1<BaiduFile, Unit> callback;

    public BaiduFileAdapter(@NonNull Function1<? super BaiduFile, Unit> callback) {
        super(BaiduFile.Companion.getDIFF_CALLBACK());
        this.callback = (Function1<BaiduFile, Unit>) callback;
    }

    @Override
    public BaiduFileItemBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, int viewType) {
        return BaiduFileItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(@NonNull BaiduFileItemBinding binding, @NonNull BaiduFile data, int position) {
        binding.setFile(data);
        // The listener captures this bind's data, so rebinding a recycled view replaces it with
        // the new row's file.
        binding.getRoot().setOnClickListener(view -> callback.invoke(data));
    }
}
