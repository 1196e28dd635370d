package app.adapter3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import b9.Function1;

import c9.Intrinsics;

import cn.valtatra.reader.databinding.WebdavFileItemBinding;
import cn.valtatra.reader.model.webdav.WebDAVFile;

import p8.Unit;

import ui.base.BindingListAdapter;

public final class WebDavFileAdapter extends BindingListAdapter<WebDAVFile, WebdavFileItemBinding> {
    public final Function1<WebDAVFile, Unit> onItemClick;


    public WebDavFileAdapter(Function1<? super WebDAVFile, Unit> callback) {
        // Item identity and change detection come from WebDAVFile's diff callback.
        super(WebDAVFile.Companion.getDIFF_CALLBACK());
        Intrinsics.g(callback, "callback");
        // The unchecked cast holds because the callback is only ever given a WebDAVFile.
        this.onItemClick = (Function1<WebDAVFile, Unit>) callback;
    }

    @Override
    public void bind(WebdavFileItemBinding binding, WebDAVFile data, int position) {
        Intrinsics.g(binding, "binding");
        Intrinsics.g(data, "data");
        binding.setFile(data);
        // The listener is replaced on each bind, so a recycled row reports its current item.
        binding.getRoot().setOnClickListener((view) -> {
            this.onItemClick.invoke(data);
        });
    }

    @Override
    public WebdavFileItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.g(inflater, "inflater");
        Intrinsics.g(container, "container");
        // Passing false leaves attaching the view to the list.
        WebdavFileItemBinding binding = WebdavFileItemBinding.inflate(inflater, container, false);
        Intrinsics.f(binding, "inflate(inflater, container, false)");
        return binding;
    }

}
