/*
 * Shows a list of medal icon names as images, diffed as plain strings. Each name becomes a
 * drawable id by looking up ic_medal_<name>_enable in the app package.
 */
package app.adapter4;

import android.content.Context;

import app.ui.DiffCallbacks;
import app.ui3.BindingListAdapter;

import cn.valtatra.reader.databinding.UserMedalItemBinding;

public final class MedalAdapter extends BindingListAdapter<String, UserMedalItemBinding> {

    public MedalAdapter() {
        super(DiffCallbacks.stringCallback());
    }

    @Override
    public void bindItem(UserMedalItemBinding binding, String data, int position) {
        Context context = binding.getRoot().getContext();
        int identifier = context.getResources().getIdentifier("ic_medal_" + data + "_enable", "drawable", context.getPackageName());
        binding.medalImage.setImageResource(identifier);
    }
}
