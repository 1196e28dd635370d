/*
 * Feeds a paged list of comments into a RecyclerView that mixes a header row with comment rows.
 * getItemViewType turns each item's id into its view type. onCreateViewHolder inflates the header
 * layout when that type equals Comment's HEADER constant, and the comment layout otherwise.
 * bindItem then picks bindHeader or bindComment by the binding's class. Taps leave the adapter
 * through two constructor functions: action gets a navigation id from the header, and callback
 * gets the tapped comment plus a flag saying which view was tapped.
 */
package app.adapter4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;
import androidx.viewbinding.ViewBinding;

import app.ui.CenteredImageSpan;
import app.ui.UtilsKt;
import app.ui3.BindingPagingAdapter;
import app.ui3.BindingViewHolder;

import cn.valtatra.reader.R;
import cn.valtatra.reader.databinding.BookCommentItemBinding;
import cn.valtatra.reader.databinding.CommunityHeaderBinding;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.Medal;
import cn.valtatra.reader.entity.bean.UserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentAdapter extends BindingPagingAdapter<Comment, ViewBinding> {
    /**
     * Receives R.id.action_rank or R.id.action_forum when the matching header label is tapped.
     */
    public final Function1<Integer, Unit> action;
    /**
     * Receives the comment and false when its book view is tapped, or the comment and true when
     * the rest of the row is tapped.
     */
    public final Function2<Comment, Boolean, Unit> callback;

    public CommentAdapter(Function1<? super Integer, Unit> action, Function2<? super Comment, ? super Boolean, Unit> callback) {
        super(Comment.Companion.getDIFF_CALLBACK());
        // The wildcard function types are narrowed by unchecked casts. This holds because the
        // adapter only invokes them with an Integer, or with a Comment and a Boolean.
        this.action = (Function1<Integer, Unit>) action;
        this.callback = (Function2<Comment, Boolean, Unit>) callback;
    }

    @Override
    public void bindItem(ViewBinding binding, int position) {
        if (binding instanceof CommunityHeaderBinding) {
            bindHeader((CommunityHeaderBinding) binding);
        } else if (binding instanceof BookCommentItemBinding) {
            Comment item = getItem(position);
            // A paged list can return null for a position that has not loaded yet. The bind is
            // then skipped, and the row keeps what it last showed.
            if (item == null) return;
            bindComment((BookCommentItemBinding) binding, item);
        }
    }

    @Override
    public BindingViewHolder<ViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BindingViewHolder<ViewBinding> viewHolder;
        // Any type other than HEADER gets a comment row, including the 0 returned for a missing
        // item or id.
        if (viewType == Comment.Companion.getHEADER()) {
            CommunityHeaderBinding binding = CommunityHeaderBinding.inflate(inflater, parent, false);
            viewHolder = new BindingViewHolder<>(binding);
        } else {
            BookCommentItemBinding binding = BookCommentItemBinding.inflate(inflater, parent, false);
            viewHolder = new BindingViewHolder<>(binding);
        }
        return viewHolder;
    }

    // The item id doubles as the view type, so the header item is told apart by its id.
    @Override
    public int getItemViewType(int position) {
        Comment item = getItem(position);
        Long id;
        if (item == null) id = null;
        else id = item.getId();
        // A placeholder item or an item without an id maps to type 0. Otherwise the long id is
        // narrowed to int, which keeps only its low 32 bits.
        if (id == null) return 0;
        else return (int) id.longValue();
    }

    public final void addMedalViews(BookCommentItemBinding binding, List<Medal> medals) {
        for (Medal medal : medals) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each icon is spaced from the one before it by the same gap that the name text keeps
            // between its text and its compound drawables.
            params.setMargins(binding.nameText.getCompoundDrawablePadding(), 0, 0, 0);
            ImageView imageView = new ImageView(binding.getRoot().getContext());
            // The drawable is looked up by name, so icon 3 resolves to ic_medal_3_enable.
            // getIdentifier returns 0 when no drawable has that name.
            imageView.setImageResource(binding.getRoot().getResources().getIdentifier("ic_medal_" + medal.getIcon() + "_enable", "drawable", binding.getRoot().getContext().getPackageName()));
            binding.medalLayout.addView(imageView, params);
        }
    }

    public final void bindComment(BookCommentItemBinding binding, Comment comment) {
        Context context = binding.getRoot().getContext();
        // Resolves the theme attribute that the comment gives as its score tint into a color. That
        // color serves both the label text and its icon tint below.
        int scoreColor = UtilsKt.resolveAttrData(context, comment.getScoreTint(), new TypedValue(), true);

        binding.setComment(comment);
        binding.scoreLabel.setText(comment.getScoreStringResId());
        binding.scoreLabel.setTextColor(scoreColor);
        TextViewCompat.setCompoundDrawableTintList(binding.scoreLabel, ColorStateList.valueOf(scoreColor));
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.scoreLabel, comment.getScoreSmallIcon(), 0, 0, 0);
        // Rows are recycled, so medal icons from the previous comment must be cleared before new
        // ones are added, or they would pile up.
        binding.medalLayout.removeAllViews();
        if (comment.getBook() != null) {
            UserInfo user = comment.getUser();
            // A null user or a null hasMedals flag counts as no medals. Icons appear only on
            // comments that also have a book.
            if (Boolean.TRUE.equals(user == null ? null : user.getHasMedals())) {
                List<Medal> medals = comment.getUser().getMedals();
                addMedalViews(binding, medals);
            }
        }
        // Listeners are set again on every bind, so the lambdas capture the comment now shown in
        // this row rather than one from an earlier bind.
        binding.bookView.setOnClickListener(v -> callback.invoke(comment, false));
        binding.getRoot().setOnClickListener(v -> callback.invoke(comment, true));
    }

    public final void bindHeader(CommunityHeaderBinding binding) {
        Context context = binding.getRoot().getContext();

        // The span covers only the first character, which the image replaces. The second, wide
        // space stays in the text as a gap before the label.
        SpannableStringBuilder rankLabel = new SpannableStringBuilder(" 　");
        rankLabel.setSpan(new CenteredImageSpan(context, 2131165683), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rankLabel.append(context.getString(2131821147));
        binding.rankView.setText(rankLabel);
        binding.rankView.setOnClickListener(v -> action.invoke(R.id.action_rank));

        SpannableStringBuilder forumLabel = new SpannableStringBuilder(" 　");
        forumLabel.setSpan(new CenteredImageSpan(context, 2131165421), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        forumLabel.append(context.getString(2131820808));
        binding.forumView.setText(forumLabel);
        binding.forumView.setOnClickListener(v -> action.invoke(R.id.action_forum));
    }
}
