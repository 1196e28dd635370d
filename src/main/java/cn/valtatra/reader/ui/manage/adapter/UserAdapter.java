package cn.valtatra.reader.ui.manage.adapter;

import app.ui3.BindingListAdapter;

import cn.valtatra.reader.databinding.ProfileItemBinding;
import cn.valtatra.reader.model.user.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The users who have logged on here; tapping one passes it to the callback, which clears its data.
 */
public final class UserAdapter extends BindingListAdapter<UserProfile, ProfileItemBinding> {
    public final Function1<UserProfile, Unit> callback;

    public UserAdapter(Function1<? super UserProfile, Unit> callback) {
        super(UserProfile.Companion.getDIFF_CALLBACK());
        this.callback = (Function1<UserProfile, Unit>) callback;
    }

    @Override
    public void bindItem(ProfileItemBinding binding, UserProfile data, int position) {
        binding.nicknameText.setText(data.getName());
        binding.getRoot().setOnClickListener(view -> callback.invoke(data));
    }
}
