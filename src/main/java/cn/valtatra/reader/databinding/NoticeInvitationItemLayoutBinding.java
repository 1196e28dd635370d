package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Notice;
import cn.valtatra.reader.widget.BaselineTextView;
import cn.valtatra.reader.widget.JustifyTextView;

/**
 * Declares the view fields and the bound Notice.Invitation for the invitation item layout, leaving
 * setInvitation and the binding work to a subclass. Every static inflate and bind overload ends in
 * the library's inflateInternal or bind for this layout resource. Each uses the default
 * DataBindingComponent unless one is passed, then casts the result to this type. mInvitation
 * starts null, so getInvitation returns null until an invitation is set.
 */
public abstract class NoticeInvitationItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final JustifyTextView contentText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final BaselineTextView scoreBadButton;
    @NonNull
    public final BaselineTextView scoreGoodButton;
    @NonNull
    public final BaselineTextView scoreNormalButton;
    @NonNull
    public final TextView titleText;
    /**
     * setInvitation in the subclass writes this field and also sets a dirty bit and requests a
     * rebind; assigning the public field directly does neither.
     */
    @Bindable
    public Notice.Invitation mInvitation;

    public NoticeInvitationItemLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, JustifyTextView contentText, ImageView coverImage,
        BaselineTextView scoreBadButton, BaselineTextView scoreGoodButton,
        BaselineTextView scoreNormalButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.coverImage = coverImage;
        this.scoreBadButton = scoreBadButton;
        this.scoreGoodButton = scoreGoodButton;
        this.scoreNormalButton = scoreNormalButton;
        this.titleText = titleText;
    }

    /**
     * The shown subclass stores the value, sets dirty bit 0x1, notifies property id 18 and
     * requests a rebind.
     */
    public abstract void setInvitation(@Nullable Notice.Invitation invitation);

    @Nullable
    public Notice.Invitation getInvitation() {
        return mInvitation;
    }

    @NonNull
    public static NoticeInvitationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil as the default; when attachToRoot is true
        // the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeInvitationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoticeInvitationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates notice_invitation_item_layout and creates the binding for its
        // root. The generic cast relies on that layout mapping to this class.
        return ViewDataBinding.<NoticeInvitationItemLayoutBinding>inflateInternal(inflater, R.layout.notice_invitation_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static NoticeInvitationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<NoticeInvitationItemLayoutBinding>inflateInternal(inflater, R.layout.notice_invitation_item_layout, null, false, bindingComponent);
    }

    public static NoticeInvitationItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoticeInvitationItemLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from notice_invitation_item_layout, because bind picks the binding
        // class by the layout id passed.
        return (NoticeInvitationItemLayoutBinding)bind(bindingComponent, view, R.layout.notice_invitation_item_layout);
    }
}
