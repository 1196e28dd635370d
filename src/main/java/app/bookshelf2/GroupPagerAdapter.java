package app.bookshelf2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import bookshelf.Bookshelf;

import app.ui.DiffCallbacks;

import cn.valtatra.reader.model.entity.Group;

import java.util.List;
import java.util.Objects;

public final class GroupPagerAdapter extends FragmentStateAdapter {
    public List<Group> groups;

    public GroupPagerAdapter(Fragment fragment, List<Group> groups) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.groups = groups;
    }

    // item ids stand for a group and its name: the diff tells groups apart by id, so another
    // account's group of the same name, or a renamed group, is another page
    @Override
    public long getItemId(int position) {
        return itemId(groups.get(position));
    }

    private static long itemId(Group group) {
        return Objects.hash(group.getId(), group.getName());
    }

    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter asks this to decide whether a kept fragment still belongs to an
        // item: one of the groups shown now, with the ids getItemId gives.
        for (Group group : this.groups) {
            if (itemId(group) == itemId) return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    public List<Group> getGroups() {
        return this.groups;
    }

    @Override
    public Bookshelf createFragment(int position) {

        Bookshelf bookshelfFragment = new Bookshelf();

        Bundle bundle = new Bundle();

        Group group = this.groups.get(position);

        bundle.putString("group", group.getName());
        bookshelfFragment.setArguments(bundle);

        return bookshelfFragment;
    }

    public final void submitGroups(List<Group> newGroups) {
        // The diff must be computed against the old list and applied only after the field is
        // replaced. Then getItemCount and getItemId reflect the new groups while the notifications
        // run.
        DiffUtil.DiffResult result = DiffCallbacks.calculateDiff(this.groups, newGroups, Group.Companion.getDIFF_CALLBACK());

        this.groups = newGroups;
        result.dispatchUpdatesTo(this);
    }
}
