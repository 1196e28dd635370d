package adapter;

import app.ui3.BindingListAdapter;

import cn.valtatra.reader.databinding.ChapterEditableItemBinding;
import cn.valtatra.reader.model.storage.TXTChapter;

import p8.z_2;

public final class ChapterAdapter extends BindingListAdapter<TXTChapter, ChapterEditableItemBinding> {

    public final b9.l<Integer, z_2> onRemoveClick;

    public ChapterAdapter(b9.l<? super Integer, z_2> callback) {
        super(TXTChapter.Companion.getDIFF_CALLBACK());
        this.onRemoveClick = (b9.l<Integer, z_2>) callback;
    }

    @Override
    public void bindItem(ChapterEditableItemBinding binding, TXTChapter data, int position) {
        binding.chapterText.setText(data.getTitle());
        // This passes the chapter's own index, not the adapter position, so it may differ from
        // where the row sits.
        binding.removeButton.setOnClickListener(v -> onRemoveClick.invoke(data.getIndex()));
    }
}
