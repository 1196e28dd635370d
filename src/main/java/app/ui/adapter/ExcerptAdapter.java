/*
 * Shows Excerpt items through data binding with the shared paint, and shows a chapter header only
 * on the first excerpt of each run of equal chapter indexes. A tap reports the excerpt with a null
 * point, and a long press reports it with the view's visible origin below the status bar. The
 * callback therefore tells the two gestures apart by whether the point is null.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.valtatra.reader.databinding.ExcerptItemBinding;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.Excerpt;

import app.ui.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.base.BindingListAdapter;

import app.paint.ReaderPaint;

public final class ExcerptAdapter extends BindingListAdapter<Excerpt, ExcerptItemBinding> {
    public final ReaderPaint paint;
    public final Function2<Excerpt, Point, Unit> onExcerptAction;

    public ExcerptAdapter(ReaderPaint paint, Function2<? super Excerpt, ? super Point, Unit> callback) {
        super(Excerpt.Companion.getDIFF_CALLBACK());
        this.paint = paint;
        this.onExcerptAction = (Function2<Excerpt, Point, Unit>) callback;
    }

    @Override
    public void bind(@NonNull ExcerptItemBinding binding, @NonNull Excerpt data, int position) {
        binding.setExcerpt(data);
        binding.setPaint(paint);

        // The chapter title is shown only where a new chapter begins.
        final Excerpt previous = position == 0 ? null : getItem(position - 1);
        // With chapter indexes 3, 3, 4 the headers show at positions 0 and 2 only; an unsorted
        // list would repeat a header each time the index changes.
        final var chapterTextVisibility = position == 0 || previous == null
                || data.getChapterIndex() != previous.getChapterIndex();
        binding.chapterText.setVisibility(chapterTextVisibility ? View.VISIBLE : View.GONE);

        binding.getRoot().setOnClickListener(view -> onExcerptAction.invoke(data, null));
        binding.getRoot().setOnLongClickListener(view -> {
            onExcerptAction.invoke(data, ViewUtilsKt.getVisibleOriginExcludingStatusBar(view));
            // Returning true consumes the long press, so the click listener does not also fire for
            // it.
            return true;
        });
    }

    @NonNull
    @Override
    public ExcerptItemBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, int viewType) {
        return ExcerptItemBinding.inflate(inflater, container, false);
    }
}
