/*
 * Binds Chapter entries into list rows, marking entries whose getVip() is true and the row at
 * currentIndex with an icon, and reporting taps by list position. currentIndex and paint are
 * final, so a different current chapter or theme needs a new adapter. The paint's theme supplies
 * the content and control colours used for the icon tint, text and divider.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.valtatra.reader.databinding.ChapterItemBinding;
import cn.valtatra.transcode.entity.Chapter;

import app.ui.DiffCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.base.BindingListAdapter;

import app.paint.ReaderPaint;

public final class ChapterAdapter extends BindingListAdapter<Chapter, ChapterItemBinding> {
    public final int currentIndex;
    public final ReaderPaint paint;
    public final Function1<Integer, Unit> onChapterClick;

    /**
     * The callback gets the adapter position of the tapped row, not a chapter id, and currentIndex
     * is compared against the same positions.
     */
    public ChapterAdapter(int currentIndex, ReaderPaint paint, Function1<? super Integer, Unit> callback) {
        super(DiffCallbacks.chapterCallback());
        this.currentIndex = currentIndex;
        this.paint = paint;
        this.onChapterClick = (Function1<Integer, Unit>) callback;
    }

    @Override
    public void bind(@NonNull ChapterItemBinding binding, @NonNull Chapter data, int position) {
        // The getVip() branch comes first, so a row at currentIndex whose getVip() is true gets
        // the content-tinted icon, not the control-tinted one.
        if (data.getVip()) {
            binding.vipView.setImageResource(2131165436);
            binding.vipView.setImageTintList(ColorStateList.valueOf(paint.getTheme().getContent()));
        } else if (position == currentIndex) {
            binding.vipView.setImageResource(2131165684);
            binding.vipView.setImageTintList(ColorStateList.valueOf(paint.getTheme().getControl()));
        }

        // Rows that match neither case hide the icon, so an image left on a recycled view is not
        // shown.
        final var showVipView = data.getVip() || position == currentIndex;
        binding.vipView.setVisibility(showVipView ? View.VISIBLE : View.GONE);

        binding.chapterText.setText(data.getName());
        binding.chapterText.setTypeface(paint.getTypeface());
        // Entries without a url are shown smaller, and dimmed before the current chapter.
        binding.chapterText.setAlpha(kotlin.text.StringsKt.isBlank(data.getUrl()) && position < currentIndex ? 0.4f : 1f);
        // Size depends only on a blank url, while dimming also needs position < currentIndex: with
        // currentIndex 5, a blank-url entry at 2 is 12sp at 0.4 alpha, and at 7 it is 12sp fully
        // opaque.
        binding.chapterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, kotlin.text.StringsKt.isBlank(data.getUrl()) ? 12f : 16f);
        binding.chapterText.setTextColor(position == currentIndex ? paint.getTheme().getControl() : paint.getTheme().getContent());
        binding.lineView.setBackgroundColor(paint.getTheme().getContent());

        // The lambda captures the position from this bind, so the index reported is the one the
        // row had when it was last bound.
        binding.getRoot().setOnClickListener(view -> onChapterClick.invoke(position));
    }

    @NonNull
    @Override
    public ChapterItemBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, int viewType) {
        return ChapterItemBinding.inflate(inflater, container, false);
    }
}
