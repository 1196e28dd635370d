/*
 * Renders a grid of menu entries in which each item is a string resource id. The id gives the
 * label text and, through getIconResource, the leading icon. The text colour, the icon tint and
 * the typeface come from the shared paint, and a tap passes the same id back through the callback.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;

import cn.valtatra.reader.databinding.MenuGridItemLayoutBinding;

import app.ui.DiffCallbacks;

import app.ui.BindingAdaptersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.base.BindingListAdapter;

import app.paint.ReaderPaint;

public final class IconTextAdapter extends BindingListAdapter<Integer, MenuGridItemLayoutBinding> {
    public final ReaderPaint paint;
    public final Function1<Integer, Unit> onItemClick;

    public IconTextAdapter(ReaderPaint paint, Function1<? super Integer, Unit> callback) {
        super(DiffCallbacks.intCallback());
        this.paint = paint;
        this.onItemClick = (Function1<Integer, Unit>) callback;
    }

    @Override
    public void bind(@NonNull MenuGridItemLayoutBinding binding, @Nullable Integer data, int position) {
        // Unboxing throws on a null item, so the list must not hold nulls.
        final int id = data;

        // The icon is tinted with the same content colour as the text, so the icon and the label
        // both follow the theme.
        TextViewCompat.setCompoundDrawableTintList(binding.textView, ColorStateList.valueOf(paint.getTheme().getContent()));
        binding.textView.setTextColor(paint.getTheme().getContent());
        binding.textView.setText(id);
        // This runs on every bind, so a recycled row whose id has no case gets 0 instead of
        // keeping its earlier icon.
        BindingAdaptersKt.bindDrawableStartCompat(binding.textView, getIconResource(id));
        binding.textView.setTypeface(paint.getTypeface());
        binding.getRoot().setOnClickListener(view -> {
            // The constructor takes whatever callback is passed, so a null one makes taps do
            // nothing.
            if (onItemClick != null) {
                onItemClick.invoke(id);
            }
        });
    }

    @NonNull
    @Override
    public MenuGridItemLayoutBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, int viewType) {
        return MenuGridItemLayoutBinding.inflate(inflater, container, false);
    }

    // Maps an item's text resource to its leading icon, or 0 for none.
    @DrawableRes
    public final int getIconResource(@StringRes int id) {
        // Only these four ids have icons, so a new menu entry that needs an icon needs its own
        // case here.
        switch (id) {
            case 2131821108:
                return 2131165679;
            case 2131821011:
                return 2131165570;
            case 2131821012:
                return 2131165582;
            case 2131821013:
                return 2131165617;
            default:
                return 0;
        }
    }
}
