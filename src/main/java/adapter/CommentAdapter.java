/*
 * Binds paged Comment items into detail rows. bind fetches the item, styles the score view with a
 * tint and icon taken from the comment, sends comment-view taps to the callback, and rebuilds the
 * medal strip. addMedalIcons fills that strip with one ImageView per Medal, looking up each
 * drawable by name at run time. createBinding inflates a row without attaching it to the
 * container.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.UtilsKt;

import cn.valtatra.reader.databinding.BookDetailCommentItemBinding;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.Medal;
import cn.valtatra.reader.entity.bean.UserInfo;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import app.ui.BindingAdaptersKt;

import ui.base.BindingPagingAdapter;

public final class CommentAdapter extends BindingPagingAdapter<Comment, BookDetailCommentItemBinding> {

    public final kotlin.jvm.functions.Function1<Comment, Unit> onCommentClick;

    public CommentAdapter(kotlin.jvm.functions.Function1<? super Comment, Unit> callback) {
        super(Comment.Companion.getDIFF_CALLBACK());
        this.onCommentClick = (kotlin.jvm.functions.Function1<Comment, Unit>) callback;
    }

    @Override
    public void bind(BookDetailCommentItemBinding binding, int position) {
        final Comment comment = getItem(position);
        // A null item makes bind return before touching the row, so the row keeps whatever it
        // showed before.
        if (comment == null) {
            return;
        }

        final Context context = binding.getRoot().getContext();
        // The tint is resolved once through the row's context and used for both the text color and
        // the drawable tint, so the two always match.
        final int widgetTint = UtilsKt.resolveAttrData(context, comment.getScoreTint());

        binding.setComment(comment);
        binding.scoreView.setText(comment.getScoreStringResId());
        binding.scoreView.setTextColor(widgetTint);
        binding.scoreView.setCompoundDrawableTintList(ColorStateList.valueOf(widgetTint));
        BindingAdaptersKt.bindDrawableStartCompat(binding.scoreView, comment.getScoreSmallIcon());
        binding.commentView.setOnClickListener(v -> this.onCommentClick.invoke(comment));
        // Rows are reused, so medals added for an earlier comment must be cleared first; otherwise
        // a comment without medals would show another comment's medals.
        binding.medalLayout.removeAllViews();

        // Medals are drawn only when the comment has a book and its user reports having medals.
        if (comment.getBook() != null) {
            UserInfo user = comment.getUser();
            if (user != null && user.getHasMedals()) {
                addMedalIcons(binding, Objects.requireNonNull(Objects.requireNonNull(comment.getUser()).getMedals()));
            }
        }
    }

    @Override
    public BookDetailCommentItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        return BookDetailCommentItemBinding.inflate(inflater, container, false);
    }

    public final void addMedalIcons(BookDetailCommentItemBinding binding, List<Medal> medals) {
        for (Medal medal : medals) {
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            // Each icon's left margin copies the name view's compound drawable padding, and its
            // height fills the parent row.
            rowLayoutParams.setMargins(binding.nameView.getCompoundDrawablePadding(), 0, 0, 0);

            ImageView imageView = new ImageView(binding.getRoot().getContext());
            // The drawable is found by name in the app's own package, so a medal icon value of 7
            // resolves ic_medal_7_enable.
            int resourceId = binding.getRoot()
                    .getResources()
                    .getIdentifier(
                            "ic_medal_" +
                                    medal.getIcon() +
                                    "_enable",
                            "drawable",
                            binding.getRoot().getContext().getPackageName()
                    );
            imageView.setImageResource(
                    resourceId
            );

            binding.medalLayout.addView(imageView, rowLayoutParams);
        }
    }
}
