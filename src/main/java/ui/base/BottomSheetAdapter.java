/*
 * Adapter for a bottom-sheet menu whose items are string resource IDs. Each row shows its string
 * with a start icon from getIconResId, and a click passes the ID to onItemClick. IDs in
 * specialItems get one fixed color; the rest use the theme's content color or, without a theme,
 * the colorOnSurface attribute. The row background depends on position (only, first, last or
 * middle), the divider is hidden on the last row, and a theme also sets the typeface and a
 * background tint.
 */
package ui.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.preference.ktx.R;
import androidx.recyclerview.widget.ListAdapter;

import app.paint.ReaderPaint;
import app.ui.BindingAdaptersKt;
import app.ui.DiffCallbacks;
import app.ui.UtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import cn.valtatra.reader.databinding.BottomSheetItemLayoutBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BottomSheetAdapter extends ListAdapter<Integer, ItemViewHolder> {
    public final Context context;
    public final ReaderPaint theme;
    /**
     * May be null, in which case dispatchClick does nothing.
     */
    public final Function1<Integer, Unit> onItemClick;
    /**
     * IDs drawn in the fixed color; the list is set once, in the constructor.
     */
    public final List<Integer> specialItems;

    // Each bit set in mask replaces the matching argument with its default of null
    public BottomSheetAdapter(Context context, ReaderPaint theme, Function1 function1, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 6 passes null for both theme and function1. Bit 1 is not read, so
        // context is always passed on.
        this(context, (mask & 2) != 0 ? null : theme, (mask & 4) != 0 ? null : function1);
    }

    public static final void dispatchClick(BottomSheetAdapter bottomSheetAdapter, Integer num, View view) {
        Function1<Integer, Unit> function1 = bottomSheetAdapter.onItemClick;
        if (function1 != null) {
            function1.invoke(num);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        boolean notLast;
        int color;
        Context context = itemViewHolder.itemView.getContext();
        Integer item = getItem(position);
        // Binds to the row view each time instead of keeping the binding in the holder, so the
        // child views are looked up again on every bind.
        BottomSheetItemLayoutBinding bind = BottomSheetItemLayoutBinding.bind(itemViewHolder.itemView);
        TextView textView = bind.textView;
        // Membership in specialItems wins over the theme color.
        if (this.specialItems.contains(item)) {
            color = context.getColor(2131034166);
        } else {
            ReaderPaint markdownPaint = this.theme;
            if (markdownPaint != null) {
                color = markdownPaint.getTheme().getContent();
            } else {
                int colorAttr = cn.valtatra.reader.R.attr.colorOnSurface;
                color = UtilsKt.resolveAttrData(context, colorAttr);
            }
        }
        // The item itself is the string resource ID to display.
        textView.setText(context.getString(item.intValue()));
        // The icon tint and the text share the same color.
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color));
        textView.setTextColor(color);
        BindingAdaptersKt.bindDrawableStartCompat(textView, getIconResId(item));
        View view = bind.lineView;
        // The divider is hidden under the last row.
        if (position != getItemCount() - 1) {
            notLast = true;
        } else {
            notLast = false;
        }
        int backgroundRes = 0;
        view.setVisibility(notLast ? View.VISIBLE : View.GONE);
        // The single-row case is checked first so that a lone row does not get the first-row
        // background. With 3 rows, positions 0, 1 and 2 get the first, middle and last
        // backgrounds.
        if (position == 0 && getItemCount() == 1) {
            backgroundRes = 2131165322;
        } else if (position == 0) {
            backgroundRes = 2131165323;
        } else if (position == getItemCount() - 1) {
            backgroundRes = 2131165321;
        } else {
            backgroundRes = 2131165320;
        }
        itemViewHolder.itemView.setBackgroundResource(backgroundRes);
        // The listener captures the item from this bind; a later bind of the same view replaces
        // it.
        itemViewHolder.itemView.setOnClickListener(clicked -> dispatchClick(this, item, clicked));
        ReaderPaint markdownPaint2 = this.theme;
        // With no theme, the typeface and background tint are left as they are.
        if (markdownPaint2 != null) {
            bind.textView.setTypeface(markdownPaint2.getTypeface());
            itemViewHolder.itemView.setBackgroundTintList(ColorStateList.valueOf(markdownPaint2.getTheme().getTranslucent()));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the adapter's context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches rows itself.
        ConstraintLayout root = BottomSheetItemLayoutBinding.inflate(LayoutInflater.from(this.context), viewGroup, false).getRoot();
        return new ItemViewHolder(root);
    }

    /**
     * Maps a row's string ID to its start drawable ID. Several strings share one icon, and any
     * unlisted ID gives 0.
     */
    public final int getIconResId(final int stringResId) {
        switch (stringResId) {
            case 2131820620:
                return 2131165435;
            case 2131820656:
            case 2131820722:
            case 2131820723:
            case 2131820746: {
                return 2131165392;
            }
            case 2131820665:
            case 2131820835:
            case 2131821139:
            case 2131821141: {
                return 2131165367;
            }
            case R.string.copy:
            case 2131821069: {
                return 2131165620;
            }
            case 2131820740: {
                return 2131165389;
            }
            case 2131820757:
            case 2131821034: {
                return 2131165398;
            }
            case 2131820759:
            case 2131820836: {
                return 2131165572;
            }
            case 2131820869: {
                return 2131165404;
            }
            case 2131820934: {
                return 2131165561;
            }
            case 2131820975: {
                return 2131165571;
            }
            case 2131821107: {
                return 2131165369;
            }
            case 2131821142: {
                return 2131165685;
            }
            default: {
                return 0;
            }
        }
    }

    public BottomSheetAdapter(Context context, ReaderPaint markdownPaint, Function1<? super Integer, Unit> function1) {
        // Rows are diffed by comparing their integer IDs.
        super(DiffCallbacks.intCallback());
        this.context = context;
        this.theme = markdownPaint;
        // The cast is unchecked; a function that accepts a supertype of Integer can still be
        // invoked with an Integer.
        this.onItemClick = (Function1<Integer, Unit>) function1;
        this.specialItems = CollectionsKt.listOf(new Integer[]{Integer.valueOf(2131820746), Integer.valueOf(2131820723), Integer.valueOf(2131820656), Integer.valueOf(2131820722), Integer.valueOf(2131820869), Integer.valueOf(2131820975), Integer.valueOf(2131821141)});
    }
}
