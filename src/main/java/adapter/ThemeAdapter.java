/*
 * Binds each theme row with the theme's own background and text colour. Only the theme whose id
 * equals the id given at construction shows the check mark, and a row tap passes that theme to the
 * callback.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valtatra.reader.databinding.AppThemeItemBinding;
import cn.valtatra.reader.entity.bean.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.base.BindingListAdapter;

/**
 * The app themes of one mode, each shown in its own colours; the current one is checked, VIP
 * themes are marked, and a tap hands the theme on.
 */
public final class ThemeAdapter extends BindingListAdapter<AppTheme, AppThemeItemBinding> {
    public final int current;
    public final Function1<AppTheme, Unit> onThemeChecked;

    public ThemeAdapter(int current, Function1<? super AppTheme, Unit> onThemeChecked) {
        super(AppTheme.Companion.getDIFF_CALLBACK());
        this.current = current;
        // The cast only narrows the callback's parameter type; bind only ever passes it an
        // AppTheme.
        this.onThemeChecked = (Function1<AppTheme, Unit>) onThemeChecked;
    }

    @Override
    public AppThemeItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int position) {
        return AppThemeItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(AppThemeItemBinding binding, AppTheme data, int position) {
        binding.getRoot().setBackgroundResource(data.getBackground());
        binding.titleText.setText(data.getName());
        binding.titleText.setTextColor(data.getForeground());
        // Each branch sets a value, so the mark and the VIP badge never depend on what the view
        // showed before.
        binding.checkImage.setVisibility(data.getId() == current ? View.VISIBLE : View.GONE);
        binding.vipView.setVisibility(data.getVip() ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(view -> onThemeChecked.invoke(data));
    }
}
