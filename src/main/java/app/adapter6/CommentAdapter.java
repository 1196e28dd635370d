/*
 * Binds paged Comment items into review rows. Each row gets the comment through data binding, plus
 * a score label whose text, icon and tint all come from the comment. A tap on the row hands the
 * comment to the constructor's callback.
 */
package app.adapter6;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cn.valtatra.reader.databinding.BookReviewItemBinding;
import cn.valtatra.reader.entity.bean.Comment;

import app.ui.BindingAdaptersKt;
import app.ui.UtilsKt;

import app.ui3.BindingPagingAdapter;

public final class CommentAdapter extends BindingPagingAdapter<Comment, BookReviewItemBinding> {

    public final Function1<Comment, Unit> callback;

    public CommentAdapter(Function1<? super Comment, Unit> callback) {
        super(Comment.Companion.getDIFF_CALLBACK());
        this.callback = (Function1<Comment, Unit>) callback;
    }

    private void onCommentClick(Comment comment, View view) {
        callback.invoke(comment);
    }

    @Override
    public void bindItem(BookReviewItemBinding binding, int position) {
        Comment comment = getItem(position);
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (comment == null) return;

        Context context = binding.getRoot().getContext();
        // The tint is resolved once against the row's context and then used for both the label
        // text and its drawable tint, so the two always share one color.
        int color = UtilsKt.resolveAttrData(context, comment.getScoreTint());

        binding.setComment(comment);

        binding.scoreLabel.setText(comment.getScoreStringResId());
        binding.scoreLabel.setTextColor(color);
        TextViewCompat.setCompoundDrawableTintList(binding.scoreLabel, ColorStateList.valueOf(color));
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.scoreLabel, comment.getScoreSmallIcon(), 0, 0, 0);

        TextView scoreLabel = binding.scoreLabel;
        BindingAdaptersKt.bindDrawableStartCompat(scoreLabel, comment.getScoreSmallIcon());
        binding.getRoot().setOnClickListener(view -> onCommentClick(comment, view));
    }
}
