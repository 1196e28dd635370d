/*
 * Lists recharge amounts as integers and keeps one of them selected through a RecyclerView
 * selection tracker. Each item's stable id is its own value, so the tracker keys, the activated
 * state in bindRecharge and getSelectedValue all work on amounts rather than positions.
 * buildSelectionTracker must run before rows are bound or the selected value is read, because both
 * use the tracker field.
 */
package app.adapter6;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StableIdKeyProvider;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.databinding.MembershipRechargeItemBinding;

import app.ui.DiffCallbacks;

import kotlin.collections.CollectionsKt;

import ui.base.BindingListAdapter;

public final class RechargeAdapter extends BindingListAdapter<Integer, MembershipRechargeItemBinding> {

    public SelectionTracker<Long> tracker;

    public RechargeAdapter() {
        super(DiffCallbacks.intCallback());
        // Stable ids are required by the StableIdKeyProvider that buildSelectionTracker uses.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the amount itself, so an item of 6 has selection key 6L.
        return ((Number) getItem(position)).intValue();
    }

    public final void buildSelectionTracker(RecyclerView recycler) {
        // The lookup finds the child view under the touch point and builds its details from that
        // view's adapter position; a touch over no child yields null.
        this.tracker = new SelectionTracker.Builder<>("Tracker#1", recycler, new StableIdKeyProvider(recycler), new ItemDetailsLookup<Long>() {

            @Override
            public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent e) {
                View view = recycler.findChildViewUnder(e.getX(), e.getY());
                if (view == null) {
                    return null;
                }
                return RechargeAdapter.this.getItemDetails(recycler.getChildViewHolder(view).getAbsoluteAdapterPosition());
            }
        }, StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        // Keep one option selected at all times, falling back to the second item
        this.tracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {

            @Override
            public void onSelectionChanged() {
                if (RechargeAdapter.this.tracker.getSelection().isEmpty()) {
                    RechargeAdapter.this.tracker.select(RechargeAdapter.this.getItemId(1));
                }
            }
        });
        // The initial selection reads the item at position 1, so the list must already hold at
        // least two items when this runs.
        this.tracker.select(this.getItemId(1));
    }

    public final ItemDetailsLookup.ItemDetails<Long> getItemDetails(final int position) {
        return new ItemDetailsLookup.ItemDetails<Long>() {

            @Override
            public Long getSelectionKey() {
                return RechargeAdapter.this.getItemId(position);
            }

            @Override
            public int getPosition() {
                return position;
            }
        };
    }

    public final int getSelectedValue() {
        Selection<Long> selection = this.tracker.getSelection();
        // Each key is the amount itself, so narrowing the selected key back to int returns the
        // chosen value; for example, key 6L gives 6.
        return (int) ((Number) CollectionsKt.first(selection)).longValue();
    }

    private void onRechargeClick(int data, View view) {
        if (!this.tracker.hasSelection()) {
            this.tracker.select((long) data);
        }
    }

    public void bindRecharge(MembershipRechargeItemBinding binding, final int data, int position) {
        // An amount of 6 shows 60 as the title and "¥ 6" as the price.
        binding.titleText.setText(String.valueOf(data * 10));
        TextView textView = binding.priceText;
        String string = String.format("\u00a5 %d", data);
        textView.setText(string);
        ViewGroup viewGroup = binding.getRoot();
        // The activated state mirrors the tracker, which is keyed by amount the same way getItemId
        // produces it.
        viewGroup.setActivated(this.tracker.isSelected((long) data));
        binding.getRoot().setOnClickListener(view -> onRechargeClick(data, view));
    }

    @Override
    public MembershipRechargeItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int position) {
        return MembershipRechargeItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(MembershipRechargeItemBinding binding, Integer data, int position) {
        this.bindRecharge(binding, data, position);
    }
}
