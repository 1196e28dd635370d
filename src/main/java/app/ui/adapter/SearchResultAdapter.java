/*
 * Displays SearchResult items through data binding with the shared paint. Each row starts as a
 * three-line preview and expands when tapped. This adapter extends the ui3 BindingListAdapter and
 * overrides bindItem rather than bind.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import app.ui3.BindingListAdapter;

import cn.valtatra.reader.databinding.ReaderSearchResultItemBinding;
import cn.valtatra.reader.model.reader.SearchResult;

import app.paint.ReaderPaint;

public final class SearchResultAdapter extends BindingListAdapter<SearchResult, ReaderSearchResultItemBinding> {
    public final ReaderPaint paint;

    public SearchResultAdapter(ReaderPaint paint) {
        super(SearchResult.Companion.getDIFF_CALLBACK());
        this.paint = paint;
    }

    @Override
    public void bindItem(@NonNull ReaderSearchResultItemBinding binding, @NonNull SearchResult data, int position) {
        binding.setPaint(paint);
        binding.setResult(data);
        // Reset on every bind so that a recycled row left expanded starts collapsed again.
        binding.contentText.setMaxLines(3);
        // A tap toggles between a three-line preview and the full text.
        binding.getRoot().setOnClickListener(view -> {
            // Any value other than 3 counts as expanded, so a tap on an expanded row returns it to
            // three lines.
            binding.contentText.setMaxLines(binding.contentText.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
        });
    }
}
