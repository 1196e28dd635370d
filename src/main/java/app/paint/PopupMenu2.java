/*
 * Shows a popup menu of icon-and-label buttons in one horizontal row, colored from a Theme, and
 * passes the icon resource id of a tapped button to the callback. The constructor inflates the
 * layout, picks the icon list by menuType and submits it to MenuAdapter. MenuAdapter creates
 * MenuItemViewHolder rows and binds each id to its drawable, its title string and a click
 * listener. showAt then places the window above a touch point.
 */
package app.paint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;
import cn.valtatra.reader.R;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.BindingAdaptersKt;
import app.ui.DiffCallbacks;

import cn.valtatra.reader.databinding.PopupMenuItemLayoutBinding;
import cn.valtatra.reader.databinding.PopupMenuLayoutBinding;
import cn.valtatra.reader.model.entity.Theme;
import cn.valtatra.reader.widget.RVLinearLayoutManager;

import java.util.List;

public final class PopupMenu2 extends PopupWindow {
    public static final Companion Companion = new Companion();
    @SuppressLint("InflateParams")
    public final @NonNull
    PopupMenuLayoutBinding binding;
    public final @NonNull
    MenuAdapter adapter;
    /**
     * 56dp in pixels; showAt lifts the window by this amount so that it sits above the point.
     */
    public final float itemHeight;
    public final int menuType;
    /**
     * Set once in the constructor from the item count: 16dp plus 48dp for each item after the
     * first, converted to pixels.
     */
    public float contentHeight;

    public PopupMenu2(@NonNull Context context, int menuType, @NonNull Theme theme, @NonNull Function1<? super Integer, Unit> callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.menuType = menuType;
        this.binding = PopupMenuLayoutBinding.inflate(LayoutInflater.from(context));
        this.adapter = new MenuAdapter(theme, callback);
        this.itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, context.getResources().getDisplayMetrics());

        // The transparent drawable leaves only the tinted layout background visible, and disabled
        // clipping lets the window extend past the screen edges.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setClippingEnabled(false);
        this.setContentView(binding.getRoot());
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Colors the menu body with the theme's control color, the same color ArrowPopupView uses
        // for its arrow.
        binding.getRoot().setBackgroundTintList(ColorStateList.valueOf(theme.getControl()));
        binding.recycler.setLayoutManager(new RVLinearLayoutManager(context, RecyclerView.HORIZONTAL));
        // The RecyclerView's own size does not change when the adapter's contents change.
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setAdapter(adapter);

        // Menu icons depend on the menu type; unknown types get an empty menu.
        List<Integer> items;
        if (menuType == 0) {
            // Every id in both lists has a matching title case in MenuItemViewHolder.bind.
            items = CollectionsKt.listOf(2131165388, 2131165401, 2131165583, 2131165612);
        } else if (menuType == 1) {
            items = CollectionsKt.listOf(2131165388, 2131165402);
        } else {
            items = CollectionsKt.emptyList();
        }

        // For example, four items give 16 + 3 × 48 = 160dp, and two items give 64dp.
        contentHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16 + (items.size() - 1) * 48f, context.getResources().getDisplayMetrics());
        // The list is handed over after the height is computed; the adapter then creates one row
        // per id.
        adapter.submitList(items);
    }

    public final float getContentHeight() {
        return contentHeight;
    }

    public final void showAt(@NonNull View anchor, @NonNull PointF point, float radius) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        Intrinsics.checkNotNullParameter(point, "point");
        // Shifts left by four radii and up by one item height plus radius; for example, point
        // (400, 600), radius 10 and itemHeight 112 give offsets (360, 478) relative to the anchor.
        final int x = (int) (point.x - 4 * radius);
        final int y = (int) (point.y - itemHeight - radius);
        showAsDropDown(anchor, x, y);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public static final class MenuAdapter extends ListAdapter<Integer, MenuItemViewHolder> {

        public final @NonNull
        Theme theme;
        public final @NonNull
        Function1<Integer, Unit> callback;

        public MenuAdapter(@NonNull Theme theme, @NonNull Function1<? super Integer, Unit> callback) {
            // Rows are diffed with the shared int callback from DiffCallbacks, so a resubmitted
            // list only rebinds the rows that changed.
            super(DiffCallbacks.intCallback());
            this.theme = theme;
            this.callback = (Function1<Integer, Unit>) callback;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuItemViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Each row gets the same theme and callback; only the icon id differs from row to row.
            holder.bind(getItem(position), theme, callback);
        }

        @Override
        public @NonNull
        MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return MenuItemViewHolder.Companion.create(parent);
        }
    }

    public static final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion();
        public final @NonNull
        PopupMenuItemLayoutBinding binding;

        public MenuItemViewHolder(@NonNull PopupMenuItemLayoutBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * The clicked view is ignored; only the icon id bound to that row reaches the callback.
         */
        public static final void invokeCallback(@NonNull Function1<? super Integer, Unit> callback, @DrawableRes int icon, View view) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.invoke(icon);
        }

        public final void bind(@DrawableRes int icon, @NonNull Theme theme, @NonNull Function1<? super Integer, Unit> callback) {
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(callback, "callback");

            // Places the icon above the label text.
            BindingAdaptersKt.bindDrawableTopCompat(binding.label, icon);

            @StringRes
            int title = 2131820946;
            switch (icon) {
                case 2131165388:
                    title = R.string.copy;
                    break;
                case 2131165401:
                    title = 2131821136;
                    break;
                case 2131165402:
                    title = 2131820668;
                    break;
                case 2131165583:
                    title = 2131821035;
                    break;
                case 2131165612:
                    title = 2131821056;
            }

            // Tints the icon with the same foreground color that is used for the text below.
            TextViewCompat.setCompoundDrawableTintList(binding.label, ColorStateList.valueOf(theme.getForeground()));

            binding.label.setText(title);
            binding.label.setTextColor(theme.getForeground());
            // Reset on every bind so that a recycled row reports the icon it now shows, not the
            // one it showed before.
            binding.getRoot().setOnClickListener(v -> invokeCallback(callback, icon, v));
        }

        public static final class Companion {
            public Companion() {
            }

            @NonNull
            public final MenuItemViewHolder create(@NonNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView adds the row itself; the parent only
                // supplies layout parameters.
                final PopupMenuItemLayoutBinding binding = PopupMenuItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MenuItemViewHolder(binding);
            }
        }
    }

}
