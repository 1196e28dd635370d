/*
 * Lists font files as rows, each drawn in its own typeface, with a File whose path is empty
 * standing for the default font. selectedName holds the chosen file's name, and setSelectedName
 * rebinds every row so the activated state and the remove buttons follow the selection. Row taps
 * and remove-button taps go to one callback, whose boolean is true only for removal.
 */
package app.ui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.valtatra.reader.databinding.FamilyItemBinding;

import app.ui.DiffCallbacks;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.base.BindingListAdapter;

public final class FamilyAdapter extends BindingListAdapter<File, FamilyItemBinding> {
    public final Function2<File, Boolean, Unit> onFileSelected;

    /**
     * Matched against File.getName(), which includes the extension; the default entry's name is
     * empty, so it is the activated row while this stays empty.
     */
    public String selectedName;

    public FamilyAdapter(Function2<? super File, ? super Boolean, Unit> callback) {
        super(DiffCallbacks.fileCallback());
        this.onFileSelected = (Function2<File, Boolean, Unit>) callback;
        this.selectedName = "";
    }

    /**
     * The whole range is refreshed because the previously selected row is not tracked, and both
     * the old and the new row need rebinding.
     */
    public final void setSelectedName(@NonNull String value) {
        this.selectedName = value;
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void bind(@NonNull FamilyItemBinding binding, @NonNull File data, int position) {
        String text;
        // An empty path marks the default-font entry, which shows a string-resource label in the
        // system default typeface.
        if (data.getPath().isEmpty()) {
            text = binding.getRoot().getContext().getString(2131820786);
            binding.familyText.setTypeface(Typeface.DEFAULT);
        } else {
            // A font file that cannot be loaded falls back to the default typeface.
            Typeface typeface;
            try {
                // The file is read again each time a row binds.
                typeface = Typeface.createFromFile(data);
            } catch (Exception e) {
                typeface = Typeface.DEFAULT;
            }
            binding.familyText.setTypeface(typeface);
            // The label drops the extension but matching uses the full name: Serif.ttf shows as
            // Serif and is activated when selectedName is Serif.ttf.
            text = kotlin.io.FilesKt.getNameWithoutExtension(data);
        }
        binding.familyText.setText(text);
        binding.familyText.setActivated(selectedName.contentEquals(data.getName()));

        // Hidden for the default entry and for the selected font, so neither can be removed from
        // its row.
        binding.familyRemoveButton.setVisibility(data.getPath().isEmpty() || binding.familyText.isActivated() ? View.GONE : View.VISIBLE);
        binding.familyRemoveButton.setOnClickListener(view -> onFileSelected.invoke(data, true));
        binding.getRoot().setOnClickListener(view -> onFileSelected.invoke(data, false));
    }

    @NonNull
    @Override
    public FamilyItemBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, int viewType) {
        return FamilyItemBinding.inflate(inflater, container, false);
    }
}
