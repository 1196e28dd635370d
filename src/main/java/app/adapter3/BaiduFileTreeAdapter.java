/*
 * Shows WebDAVFile entries as a row of path segments, one text item each, and reports a clicked
 * item's file to the callback given at construction. One item at a time can be drawn activated:
 * the owner stores a position through setSelectedPosition and bind compares each row's position
 * against it. The base BindingListAdapter diffs new lists with WebDAVFile's shared DIFF_CALLBACK.
 */
package app.adapter3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.BaiduFileTreeItemBinding;
import cn.valtatra.reader.model.webdav.WebDAVFile;

import kotlin.Unit;

import ui.base.BindingListAdapter;

public final class BaiduFileTreeAdapter extends BindingListAdapter<WebDAVFile, BaiduFileTreeItemBinding> {

    /**
     * One-based marker read by bind: the item at selectedPosition - 1 is the activated one. The
     * default 0 matches no item.
     */
    public int selectedPosition;

    public final Function1<WebDAVFile, Unit> onItemClick;


    public BaiduFileTreeAdapter(Function1<? super WebDAVFile, Unit> callback) {
        super(WebDAVFile.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The cast only narrows the wildcard, since a function that accepts any supertype of
        // WebDAVFile also accepts a WebDAVFile.
        this.onItemClick = (Function1<WebDAVFile, Unit>) callback;
    }

    @Override
    public void bind(BaiduFileTreeItemBinding binding, WebDAVFile data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        // 当前路径的最后一级处于激活状态
        binding.getRoot().setActivated(position == this.selectedPosition - 1);
        binding.getRoot().setText(data.getFilename());
        // The listener captures this bind's data. Rebinding a recycled view replaces it, so a
        // click never reports a file that row showed earlier.
        binding.getRoot().setOnClickListener((view) -> {
            this.onItemClick.invoke(data);
        });
    }

    @Override
    public BaiduFileTreeItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // attachToRoot is false because the RecyclerView adds the item view to the container
        // itself.
        BaiduFileTreeItemBinding binding = BaiduFileTreeItemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    /**
     * Only stores the value. Rows already on screen keep their activated state until they are
     * bound again.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
