/*
 * Binds WebDAVFile items into list rows through the layout's data-binding file variable. A row
 * click passes the clicked file to the callback given at construction, and WebDAVFile's
 * DIFF_CALLBACK decides which rows change when a new list is submitted.
 */
package app.adapter3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.WebdavFileItemBinding;
import cn.valtatra.reader.model.webdav.WebDAVFile;

import kotlin.Unit;

import ui.base.BindingListAdapter;

public final class WebDavFileAdapter extends BindingListAdapter<WebDAVFile, WebdavFileItemBinding> {
    public final Function1<WebDAVFile, Unit> onItemClick;


    public WebDavFileAdapter(Function1<? super WebDAVFile, Unit> callback) {
        super(WebDAVFile.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Narrowing the wildcard is sound, because a function that accepts any supertype of
        // WebDAVFile also accepts a WebDAVFile.
        this.onItemClick = (Function1<WebDAVFile, Unit>) callback;
    }

    @Override
    public void bind(WebdavFileItemBinding binding, WebDAVFile data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        // The layout's own binding expressions decide which properties of the file are shown.
        binding.setFile(data);
        // The listener is replaced on every bind, so a recycled row always reports the file it
        // currently shows.
        binding.getRoot().setOnClickListener((view) -> {
            this.onItemClick.invoke(data);
        });
    }

    @Override
    public WebdavFileItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        WebdavFileItemBinding binding = WebdavFileItemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

}
