/*
 * Shows paged notices as invitation rows with three score buttons. A tap builds a new Comment for
 * the invitation's book and record, carrying that button's score, and passes it to the callback.
 */
package app.adapter6;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cn.valtatra.reader.databinding.NoticeInvitationItemBinding;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.Notice;

import java.util.Date;

import app.ui3.BindingPagingAdapter;

public final class InvitationAdapter extends BindingPagingAdapter<Notice, NoticeInvitationItemBinding> {

    public final Function1<Comment, Unit> callback;

    public InvitationAdapter(Function1<? super Comment, Unit> callback) {
        super(Notice.Companion.getDIFF_CALLBACK());
        this.callback = (Function1<Comment, Unit>) callback;
    }

    /**
     * The good, normal and bad buttons map to the fixed scores 9, 6 and 3.
     */
    private void onGoodScoreClick(Notice.Invitation invitation, View view) {
        sendInvitation(invitation, 9);
    }

    private void onNormalScoreClick(Notice.Invitation invitation, View view) {
        sendInvitation(invitation, 6);
    }

    private void onBadScoreClick(Notice.Invitation invitation, View view) {
        sendInvitation(invitation, 3);
    }

    public final void sendInvitation(Notice.Invitation invitation, int score) {
        // The comment starts with id 0, empty text, a null field and the current time as its date;
        // only the score differs between the buttons.
        Comment comment = new Comment(0L, score, "", invitation.getBook(), invitation.getRecord(), null, new Date());
        callback.invoke(comment);
    }

    @Override
    public void bindItem(NoticeInvitationItemBinding binding, int position) {
        Notice notice = getItem(position);
        Notice.Invitation invitation = notice == null ? null : notice.getExtra();
        // A row is skipped when its notice is null or carries no invitation extra.
        if (invitation == null) return;

        binding.setInvitation(invitation);
        binding.scoreGoodButton.setOnClickListener(view -> onGoodScoreClick(invitation, view));
        binding.scoreNormalButton.setOnClickListener(view -> onNormalScoreClick(invitation, view));
        binding.scoreBadButton.setOnClickListener(view -> onBadScoreClick(invitation, view));
    }
}
