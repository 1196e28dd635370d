/*
 * List adapter that shows one row per User. Items are diffed with User's DIFF_CALLBACK, each row
 * shows the profile's avatar, name and total reading time, and tapping a row passes that User to
 * the callback.
 */
package app.adapter5;

import android.content.Context;

import cn.valtatra.reader.R;
import cn.valtatra.reader.databinding.ProfileItemBinding;
import cn.valtatra.reader.model.entity.User;
import cn.valtatra.reader.model.user.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui3.BindingListAdapter;

import reader.pagesnap.CoverImageAdapter;

public final class UserProfileAdapter extends BindingListAdapter<User, ProfileItemBinding> {
    public final Function1<User, Unit> callback;//条目点击回调

    public UserProfileAdapter(Function1<? super User, Unit> callback) {
        super(User.Companion.getDIFF_CALLBACK());
        // The cast holds because a callback that accepts a supertype of User also accepts a User.
        this.callback = (Function1<User, Unit>) callback;
    }

    @Override
    public void bindItem(ProfileItemBinding binding, User data, int position) {
        final  Context context = binding.getRoot().getContext();
        final  UserProfile profile = data.getProfile();
        CoverImageAdapter.loadImage(binding.avatarView, profile.getAvatar());
        // A uid above 0 counts as signed in. A uid of 0 or less shows the not-signed-in text and
        // the default time summary instead.
        binding.nicknameText.setText(profile.getUid() > 0 ? profile.getName() : context.getString(R.string.text_not_sign_in));
        binding.summaryText.setText(profile.getUid() > 0 ?
                context.getString(R.string.text_reader_time_total, profile.getTimeTotal()) :
                context.getString(R.string.text_reader_time_default));
        // The listener is replaced on every bind, so it always reports the User currently bound to
        // that row.
        binding.getRoot().setOnClickListener(view -> callback.invoke(data));//点击事件，回调
    }
}
