/*
 * Binds paged excerpts into rows and shows a chapter title only where a new chapter starts. Taps
 * are reported through a two-argument callback: a short click passes the excerpt with a null
 * Point, and a long click passes the view's visible origin below the status bar.
 */
package app.adapter6;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import cn.valtatra.reader.databinding.ExcerptWithTypefaceItemBinding;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.Excerpt;

import app.ui.ViewUtilsKt;

import app.ui3.BindingPagingAdapter;

public final class ExcerptAdapter extends BindingPagingAdapter<Excerpt, ExcerptWithTypefaceItemBinding> {

    public final Function2<Excerpt, Point, Unit> callback;

    public ExcerptAdapter(Function2<? super Excerpt, ? super Point, Unit> callback) {
        super(Excerpt.Companion.getDIFF_CALLBACK());
        this.callback = (Function2<Excerpt, Point, Unit>) callback;
    }

    private void onExcerptClick(Excerpt data, View view) {
        callback.invoke(data, null);
    }

    private boolean onExcerptLongClick(Excerpt data, View view) {
        callback.invoke(data, ViewUtilsKt.getVisibleOriginExcludingStatusBar(view));
        // Returning true consumes the long press, so no short click follows it.
        return true;
    }

    @Override
    public void bindItem(ExcerptWithTypefaceItemBinding binding, int position) {
        Excerpt excerpt = getItem(position);
        if (excerpt == null) return;

        binding.setExcerpt(excerpt);

        View chapterText = binding.chapterText;

        // The chapter title is shown only on the first excerpt of each chapter
        boolean show = true;
        if (position != 0) {
            int index = excerpt.getChapterIndex();
            Excerpt previous = getItem(position - 1);
            Integer previousIndex = previous == null ? null : previous.getChapterIndex();
            // A previous item that is missing counts as a new chapter. For example, chapter
            // indexes 3, 3 and 4 at positions 0 to 2 show the title at positions 0 and 2.
            show = previousIndex == null || index != previousIndex;
        }

        chapterText.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(view -> onExcerptClick(excerpt, view));
        binding.getRoot().setOnLongClickListener(view -> onExcerptLongClick(excerpt, view));
    }
}
