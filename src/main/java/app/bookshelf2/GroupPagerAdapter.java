package app.bookshelf2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import bookshelf.Bookshelf;

import app.ui.DiffCallbacks;

import cn.valtatra.reader.model.entity.Group;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GroupPagerAdapter extends FragmentStateAdapter {
    public List<Group> groups;

    // ids of every group a page fragment has been created for
    public final Set<Long> selectedIds;

    public GroupPagerAdapter(Fragment fragment, List<Group> groups) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.groups = groups;
        this.selectedIds = new LinkedHashSet<>();
    }

    // item ids are the hash codes of the group names
    @Override
    public long getItemId(int position) {
        // createFragment records ids with the same name hash. If the two derivations differ,
        // containsItem stops recognising existing pages.
        return groups.get(position).getName().hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter asks this to decide whether a kept fragment still belongs to an
        // item.
        return this.selectedIds.contains(itemId);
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
        this.selectedIds.add((long) this.groups.get(position).getName().hashCode());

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
