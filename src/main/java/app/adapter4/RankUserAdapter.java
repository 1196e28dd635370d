/*
 * Binds ranked users into rows that show the user through data binding, plus medals and an avatar
 * background tint. Medals appear in one of two ways, chosen by the user's activity counts: as
 * inline icons in medalLayout, or as a grid in a nested RecyclerView driven by a new MedalAdapter.
 */
package app.adapter4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UtilsKt;
import app.ui3.BindingListAdapter;
import app.ui3.BindingViewHolder;

import cn.valtatra.reader.databinding.RankUserItemBinding;
import cn.valtatra.reader.databinding.UserMedalItemBinding;
import cn.valtatra.reader.entity.bean.RankUser;
import cn.valtatra.reader.widget.RVGridLayoutManager;

import java.util.List;

public final class RankUserAdapter extends BindingListAdapter<RankUser, RankUserItemBinding> {
    /**
     * Number of columns in the nested medal grid.
     */
    public final int spanCount;

    public RankUserAdapter(int spanCount) {
        super(RankUser.Companion.getDIFF_CALLBACK());
        this.spanCount = spanCount;
    }

    public final void addMedalViews(RankUserItemBinding binding, List<String> medalIcons) {
        for (String icon : medalIcons) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(binding.nameText.getCompoundDrawablePadding(), 0, 0, 0);
            ImageView imageView = new ImageView(binding.getRoot().getContext());
            imageView.setImageResource(binding.getRoot().getResources().getIdentifier("ic_medal_" + icon + "_enable", "drawable", binding.getRoot().getContext().getPackageName()));
            binding.medalLayout.addView(imageView, params);
        }
    }

    @Override
    public void bindItem(RankUserItemBinding binding, RankUser data, int position) {
        binding.setUser(data);
        // A recycled row may still hold icons from another user, so they are cleared first.
        binding.medalLayout.removeAllViews();
        // Inline icons need a positive getReadTimeIn7Days or getSignTotal, a user type of 1 and a
        // non-empty medal list.
        if (data.getReadTimeIn7Days() > 0 || data.getSignTotal() > 0) {
            if ((data.getUserType() == 1) && !(data.getMedals() == null || data.getMedals().isEmpty())) {
                addMedalViews(binding, data.getMedals());
            }
        }
        // For non-negative counts this is the complement of the check above. When both counts are
        // 0, the medals go into the grid instead, with a new layout manager and a fresh
        // MedalAdapter on every bind.
        if (data.getReadTimeIn7Days() == 0 && data.getSignTotal() == 0) {
            binding.medalRecycler.setLayoutManager(new RVGridLayoutManager(binding.getRoot().getContext(), spanCount));
            RecyclerView recyclerView = binding.medalRecycler;

            ListAdapter<String, BindingViewHolder<UserMedalItemBinding>> adapter = new MedalAdapter();
            adapter.submitList(data.getMedals());
            recyclerView.setAdapter(adapter);
        }
        ImageView imageView = binding.avatarImage;
        int tintColor;
        // A user without a year gets the theme's colorSurfaceContainer behind the avatar. Any year
        // gets one fixed color resource.
        if (data.getYear() == null) {
            Context context = binding.getRoot().getContext();
            tintColor = UtilsKt.resolveAttrData(context, cn.valtatra.reader.R.attr.colorSurfaceContainer, new TypedValue(), true);
        } else tintColor = binding.getRoot().getContext().getColor(2131034139);
        imageView.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }
}
