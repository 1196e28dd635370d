package backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ViewUtilsKt;

import cn.valtatra.reader.databinding.BookBackupItemBinding;
import cn.valtatra.reader.entity.bean.BookBackup;
import cn.valtatra.reader.entity.bean.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.base.BindingListAdapter;

/**
 * The cloud book backups; a tap hands on the backup and where its row shows on screen.
 */
public final class BackupAdapter extends BindingListAdapter<BookBackup, BookBackupItemBinding> {
    public final Function2<BookBackup, Point, Unit> callback;

    public BackupAdapter(Function2<? super BookBackup, ? super Point, Unit> callback) {
        super(BookBackup.Companion.getDIFF_CALLBACK());
        this.callback = (Function2<BookBackup, Point, Unit>) callback;
    }

    @Override
    public BookBackupItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int position) {
        return BookBackupItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(BookBackupItemBinding binding, BookBackup data, int position) {
        binding.setBackup(data);
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(view -> callback.invoke(data, ViewUtilsKt.getVisibleOriginExcludingStatusBar(view)));
    }
}
