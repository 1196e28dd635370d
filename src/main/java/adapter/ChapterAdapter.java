/*
 * Fills editable chapter rows with each TXTChapter's title and reports a tap on the remove button
 * to the callback the adapter was built with.
 */
package adapter;

import app.ui3.BindingListAdapter;

import cn.valtatra.reader.databinding.ChapterEditableItemBinding;
import cn.valtatra.reader.model.storage.TXTChapter;

import kotlin.Unit;

public final class ChapterAdapter extends BindingListAdapter<TXTChapter, ChapterEditableItemBinding> {

    public final kotlin.jvm.functions.Function1<Integer, Unit> onRemoveClick;

    public ChapterAdapter(kotlin.jvm.functions.Function1<? super Integer, Unit> callback) {
        super(TXTChapter.Companion.getDIFF_CALLBACK());
        this.onRemoveClick = (kotlin.jvm.functions.Function1<Integer, Unit>) callback;
    }

    @Override
    public void bindItem(ChapterEditableItemBinding binding, TXTChapter data, int position) {
        binding.chapterText.setText(data.getTitle());
        // Passes the chapter's own index from the bound data, not the adapter position, so the
        // value belongs to the chapter that was bound.
        binding.removeButton.setOnClickListener(v -> onRemoveClick.invoke(data.getIndex()));
    }
}
