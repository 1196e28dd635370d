/*
 * Shows a list of menu rows, each a Pair of a string resource id and a subtitle string, and
 * reports clicks. getItemViewType turns a first element of -1 into a line row and any other value
 * into a menu row. createBinding inflates the matching layout, and bindItem fills only menu rows,
 * choosing an icon from the title id. A click passes the title through getTitleRes and hands the
 * resulting id to the onClicked callback given to the constructor.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.BindingAdaptersKt;
import app.ui.DiffCallbacks;

import kotlin.jvm.functions.Function1;

import cn.valtatra.reader.databinding.ItemLineLayoutBinding;
import cn.valtatra.reader.databinding.MenuLinearItemLayoutBinding;

import kotlin.Pair;
import kotlin.Unit;

import ui.base.BindingListAdapter;

public final class MenuAdapter extends BindingListAdapter {
    /**
     * Called with the id from getTitleRes, never with the raw title.
     */
    public final Function1<Integer, Unit> onClicked;

    public MenuAdapter(Function1<? super Integer, Unit> onClicked) {
        super(DiffCallbacks.pairCallback());
        // The cast only drops the wildcard; invoke is only ever called with an Integer.
        this.onClicked = (Function1<Integer, Unit>) onClicked;
    }

    @Override
    public int getItemViewType(int position) {
        Pair<Integer, String> pair = (Pair<Integer, String>) getItem(position);
        // -1 selects the line layout; any other value, 0 included, selects the menu layout (type
        // 1).
        return pair.getFirst() != -1 ? 1 : -1;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        ViewBinding binding;
        // Must match getItemViewType: only type 1 gets the menu item layout.
        if (viewType == 1) {
            binding = MenuLinearItemLayoutBinding.inflate(inflater, container, false);
        } else {
            binding = ItemLineLayoutBinding.inflate(inflater, container, false);
        }
        return binding;
    }

    @Override
    public void bind(ViewBinding binding, Object data, int position) {
        bindItem(binding, (Pair<Integer, String>) data, position);
    }

    public void bindItem(ViewBinding binding, Pair<Integer, String> data, int position) {
        // Line rows get no text, icon or click handler.
        if (!(binding instanceof MenuLinearItemLayoutBinding)) return;

        int rawTitleRes = data.getFirst();
        int iconRes;
        // Icon lookup keyed by title id; a title without a case gets the default icon.
        switch (rawTitleRes) {
            case 2131820627:
                iconRes = 2131165362;
                break;
            case 2131820767:
                iconRes = 2131165400;
                break;
            case 2131820770:
                iconRes = 2131165403;
                break;
            case 2131820789:
                iconRes = 2131165427;
                break;
            case 2131820814:
                iconRes = 2131165422;
                break;
            case 2131820828:
                iconRes = 2131165428;
                break;
            case 2131821100:
                iconRes = 2131165678;
                break;
            case 2131821160:
                iconRes = 2131165687;
                break;
            case 2131821170:
                iconRes = 2131165690;
                break;
            default:
                iconRes = 2131165618;
        }

        MenuLinearItemLayoutBinding vb = (MenuLinearItemLayoutBinding) binding;
        // setText(int) treats the value as a string resource id, so menu rows need a real resource
        // id here.
        vb.textView.setText(rawTitleRes);
        vb.subjectText.setText((CharSequence) data.getSecond());
        BindingAdaptersKt.bindDrawableStartCompat(vb.textView, iconRes);
        // The title is mapped only when the click happens, through getTitleRes.
        vb.getRoot().setOnClickListener(view -> onItemClick(rawTitleRes));
    }

    private void onItemClick(int rawTitleRes) {
        onClicked.invoke(getTitleRes(rawTitleRes));
    }

    // Maps a menu title to the navigation destination id passed to the click callback
    public final int getTitleRes(int rawTitleRes) {
        switch (rawTitleRes) {
            case 2131820627:
                return 2131297042;
            case 2131820767:
                return 2131296799;
            case 2131820770:
                return 2131296802;
            case 2131820789:
                return 2131296819;
            case 2131820814:
                return 2131296762;
            case 2131820828:
                return 2131296875;
            case 2131821100:
                return 2131296489;
            case 2131821160:
                return 2131296994;
            default:
                return 2131297279;
        }
    }

}
