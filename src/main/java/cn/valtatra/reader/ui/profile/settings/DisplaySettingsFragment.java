/*
 * Builds the display settings screen: four switches (orientation lock, high frame rate, follow
 * system, dark mode) and two lists of theme rows. Each switch is preset from ProfileViewModel
 * before its listener is attached. A toggle goes through a static helper to an instance method
 * that saves the value with saveSetting and then acts on the activity or navigation. Theme rows
 * are drawn by ThemeAdapter and ThemeViewHolder, and their clicks return through
 * ThemeClickListener and a function reference to applyTheme. The binding exists only between
 * onCreateView and onDestroyView, while the view model is shared by the fragment and every bound
 * theme row.
 */
package cn.valtatra.reader.ui.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.hardware.display.DisplayManagerCompat;
import androidx.core.view.DisplayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.AppTheme;
import cn.valtatra.reader.ui.HomeActivity;
import cn.valtatra.reader.viewmodel.ProfileViewModel;
import cn.valtatra.reader.widget.RVLinearLayoutManager;

import app.core.common.databinding.DisplaySettingsBinding;
import app.core.common.databinding.ThemeAppItemBinding;
import app.core.common.ui.screen.base.BaseFragment;
import app.core.common.util.ContextUtils;
import app.core.common.util.DeviceUtils;
import app.core.common.util.ViewUtils2;

import java.util.ArrayList;

import k.w.k_2;
import k.w.p_2;
import k.w.x;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;

public final class DisplaySettingsFragment extends BaseFragment {

    /**
     * Non-null only from onCreateView until onDestroyView, so code that may run outside that
     * window reads it through getBinding, which fails loudly instead of acting on a stale view.
     */
    public DisplaySettingsBinding binding;
    /**
     * Resolved on the first getViewModel call from this fragment's own ViewModelStore, reached
     * through FragmentProvider wrapped in ViewModelStoreProvider, so the model outlives view
     * recreation but not the fragment; the null factory producer keeps the fragment's default
     * factory.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DisplaySettingsBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old view hierarchy be collected while the fragment stays
        // on the back stack; getBinding throws until onCreateView runs again.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Bound layout expressions then observe LiveData only while the view lifecycle is active,
        // not for the fragment's longer lifecycle.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        DisplaySettingsBinding binding = getBinding();
        binding.toolbar.setupWithNavController(FragmentKt.findNavController(this));
        // Menu items are routed by their id to ContextUtils.navigate, and returning true marks
        // every item click as handled.
        binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                Unit unit;
                DisplaySettingsFragment displaySettingsFragment = DisplaySettingsFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ContextUtils.navigate(displaySettingsFragment, it.getItemId());
                unit = Unit.INSTANCE;
                return true;
            }
        });
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Primary colour from the current theme, reused as the highlight for every label below.
        int colorPrimary = ContextUtils.resolveColorAttr(requireContext, R.attr.colorPrimary, null, false, 6, null);
        TextView textView = binding.orientationLockSettings;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.orientationLockSettings");
        DisplaySettingsFragment displaySettingsFragment = this;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(displaySettingsFragment.getText(R.string.settings_orientation_lock));
        // Scales text by 1.1428572 and tints it with the primary colour over the range from index
        // 0 to the value k.h0.u.V returns for "\n"; all four labels get this same pair of spans.
        ContextUtils.setSpans(spannableStringBuilder, new Object[]{new RelativeSizeSpan(1.1428572f), new ForegroundColorSpan(colorPrimary)}, new IntRange(0, k.h0.u.V(spannableStringBuilder, "\n", 0, false, 6, null)));
        Unit unit = Unit.INSTANCE;
        textView.setText(spannableStringBuilder);
        // The stored value is set before the listener is attached, so restoring it cannot reach
        // onSwitchChanged and save or apply anything.
        binding.orientationLockSwitch.setCheckedImmediatelyNoEvent(getViewModel().isOrientationLocked());
        binding.orientationLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The label's string id tells applyDisplaySwitch both which key to save under and
                // which side effect to run.
                DisplaySettingsFragment.onSwitchChanged(DisplaySettingsFragment.this, R.string.settings_orientation_lock, isChecked);
            }
        });
        TextView textView2 = binding.highFrameRateSettings;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.highFrameRateSettings");
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(displaySettingsFragment.getText(R.string.settings_high_frame_rate));
        ContextUtils.setSpans(spannableStringBuilder2, new Object[]{new RelativeSizeSpan(1.1428572f), new ForegroundColorSpan(colorPrimary)}, new IntRange(0, k.h0.u.V(spannableStringBuilder2, "\n", 0, false, 6, null)));
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        DisplayManagerCompat dc = DisplayManagerCompat.getInstance(requireContext2.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(dc, "DisplayManagerCompat.get…ext().applicationContext)");
        Display[] displays = dc.getDisplays();
        Intrinsics.checkNotNullExpressionValue(displays, "DisplayManagerCompat.get…licationContext).displays");
        Display display = k_2.q(displays);
        Context requireContext3 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
        DisplayCompat.ModeCompat[] supportedModes = DisplayCompat.getSupportedModes(requireContext3.getApplicationContext(), display);
        Intrinsics.checkNotNullExpressionValue(supportedModes, "DisplayCompat.getSupport…licationContext, display)");
        // One entry per supported mode: its refresh rate truncated to whole hertz by the int cast,
        // or 0 when toMode returns null; for example 59.94 Hz becomes 59 and 120.0 Hz becomes 120.
        ArrayList<Integer> arrayList = new ArrayList<>(supportedModes.length);
        for (DisplayCompat.ModeCompat modeCompat : supportedModes) {
            Display.Mode mode = modeCompat.toMode();
            arrayList.add(mode != null ? (int) mode.getRefreshRate() : 0);
        }
        // only modes that report a refresh rate, each rate once
        ArrayList<Integer> refreshRates = new ArrayList<>();
        for (Integer rate : arrayList) {
            if (rate > 0 && !refreshRates.contains(rate)) {
                refreshRates.add(rate);
            }
        }
        // Two values picked from refreshRates by x.R and x.S are formatted by toRangeText and
        // appended to the label, so they show in the same TextView as the title.
        Integer num = (Integer) x.R(refreshRates);
        Integer num2 = (Integer) x.S(refreshRates);
        spannableStringBuilder2.append(ContextUtils.toRangeText(p_2.i(new Integer[]{num, num2}), false, 1, null));
        TextView textView3 = binding.highFrameRateSettings;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.highFrameRateSettings");
        // 0 is VISIBLE and 8 is GONE. This counts distinct rates: two modes at 60 Hz with
        // different resolutions give size 1 and hide the row.
        textView3.setVisibility(refreshRates.size() > 1 ? 0 : 8);
        Unit unit2 = Unit.INSTANCE;
        textView2.setText(spannableStringBuilder2);
        View frameRateSwitch = binding.highFrameRateSwitch;
        Intrinsics.checkNotNullExpressionValue(frameRateSwitch, "binding.highFrameRateSwitch");
        TextView textView4 = binding.highFrameRateSettings;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.highFrameRateSettings");
        // The switch copies the label's visibility, so both disappear together when fewer than two
        // distinct rates exist; this only works because the label's visibility was set just
        // before.
        frameRateSwitch.setVisibility(textView4.getVisibility() == 0 ? 0 : 8);
        binding.highFrameRateSwitch.setCheckedImmediatelyNoEvent(getViewModel().isHighFrameRate());
        binding.highFrameRateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                DisplaySettingsFragment.onSwitchChanged(DisplaySettingsFragment.this, R.string.settings_high_frame_rate, isChecked);
            }
        });
        View group = binding.group;
        Intrinsics.checkNotNullExpressionValue(group, "binding.group");
        // The whole group is shown unless DeviceUtils reports a pad.
        group.setVisibility(!DeviceUtils.INSTANCE.isPad() ? 0 : 8);
        TextView textView5 = binding.followSystemSettings;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.followSystemSettings");
        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(displaySettingsFragment.getText(R.string.settings_follow_system));
        ContextUtils.setSpans(spannableStringBuilder3, new Object[]{new RelativeSizeSpan(1.1428572f), new ForegroundColorSpan(colorPrimary)}, new IntRange(0, k.h0.u.V(spannableStringBuilder3, "\n", 0, false, 6, null)));
        textView5.setText(spannableStringBuilder3);
        // Preset from isLightThemeMode before the listener is attached, for the same reason as the
        // orientation switch.
        binding.followSystemSwitch.setCheckedImmediatelyNoEvent(getViewModel().isLightThemeMode());
        binding.followSystemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                // Checked saves night mode 0 and unchecked saves 1; either way setNightMode then
                // replaces this screen with home.
                DisplaySettingsFragment.onNightModeChanged(DisplaySettingsFragment.this, !z ? 1 : 0);
            }
        });
        TextView textView6 = binding.darkModeSettings;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.darkModeSettings");
        SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(displaySettingsFragment.getText(R.string.settings_dark_mode));
        ContextUtils.setSpans(spannableStringBuilder4, new Object[]{new RelativeSizeSpan(1.1428572f), new ForegroundColorSpan(colorPrimary)}, new IntRange(0, k.h0.u.V(spannableStringBuilder4, "\n", 0, false, 6, null)));
        textView6.setText(spannableStringBuilder4);
        TextView textView7 = binding.darkModeSettings;
        Intrinsics.checkNotNullExpressionValue(textView7, "binding.darkModeSettings");
        // Label and switch are shown only when isLightThemeMode returns false; both are read here
        // at creation and are not updated when the follow-system switch changes.
        textView7.setVisibility(!getViewModel().isLightThemeMode() ? 0 : 8);
        View darkModeSwitch = binding.darkModeSwitch;
        Intrinsics.checkNotNullExpressionValue(darkModeSwitch, "binding.darkModeSwitch");
        darkModeSwitch.setVisibility(!getViewModel().isLightThemeMode() ? 0 : 8);
        binding.darkModeSwitch.setCheckedImmediatelyNoEvent(getViewModel().isFollowingSystemTheme());
        binding.darkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                // Checked saves -1 and unchecked saves 1 under the same key the follow-system
                // switch writes, so whichever switch was toggled last decides the stored value.
                DisplaySettingsFragment.onNightModeChanged(DisplaySettingsFragment.this, z ? -1 : 1);
            }
        });
        RecyclerView recyclerView = binding.lightThemeRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.lightThemeRecycler");
        recyclerView.setLayoutManager(new RVLinearLayoutManager(getContext(), 0, false));
        RecyclerView recyclerView2 = binding.lightThemeRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.lightThemeRecycler");
        // Function reference object that forwards each AppTheme it receives to notifyThemeChecked
        // on the captured fragment; the name and signature strings given to super feed Kotlin
        // reflection and reference equality, not dispatch.
        final class LightThemeCheckedReference extends FunctionReferenceImpl implements Function1 {
            public final void onChecked(AppTheme p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                // receiver is the fragment passed to the constructor and held by
                // FunctionReferenceImpl.
                DisplaySettingsFragment.notifyThemeChecked((DisplaySettingsFragment) receiver, p1);
            }

            @Override
            public Object invoke(Object o) {
                // Function1 is raw here, so the argument is cast, and anything other than an
                // AppTheme throws ClassCastException.
                onChecked((AppTheme) o);
                return Unit.INSTANCE;
            }

            public LightThemeCheckedReference(DisplaySettingsFragment fragment) {
                super(1, fragment, DisplaySettingsFragment.class, "onThemeChecked",
                        "onThemeChecked(Lcn/valtatra/reader/entity/bean/AppTheme;)V", 0);
            }
        }
        ListAdapter adapter = new DisplaySettingsFragment.ThemeAdapter(getViewModel(), new LightThemeCheckedReference(this));
        // The light list always holds these three fixed themes in this order; submitList diffs it
        // with AppTheme's DIFF_CALLBACK.
        AppTheme[] appThemeArr = new AppTheme[3];
        AppTheme.Companion companion = AppTheme.Companion;
        appThemeArr[0] = companion.getLight();
        appThemeArr[1] = companion.getGlacier();
        appThemeArr[2] = companion.getPapyrus();
        adapter.submitList(p_2.i(appThemeArr));
        recyclerView2.setAdapter(adapter);
        RecyclerView recyclerView3 = binding.darkThemeRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.darkThemeRecycler");
        recyclerView3.setLayoutManager(new RVLinearLayoutManager(getContext(), 0, false));
        RecyclerView recyclerView4 = binding.darkThemeRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "binding.darkThemeRecycler");
        // Same forwarding as LightThemeCheckedReference; applyTheme chooses the light or dark key
        // from the theme itself, not from the list it came from.
        final class DarkThemeCheckedReference extends FunctionReferenceImpl implements Function1 {
            public final void onChecked(AppTheme p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                DisplaySettingsFragment.notifyThemeChecked((DisplaySettingsFragment) receiver, p1);
            }

            @Override
            public Object invoke(Object o) {
                onChecked((AppTheme) o);
                return Unit.INSTANCE;
            }

            public DarkThemeCheckedReference(DisplaySettingsFragment fragment) {
                super(1, fragment, DisplaySettingsFragment.class, "onThemeChecked",
                        "onThemeChecked(Lcn/valtatra/reader/entity/bean/AppTheme;)V", 0);
            }
        }
        ListAdapter adapter2 = new DisplaySettingsFragment.ThemeAdapter(getViewModel(), new DarkThemeCheckedReference(this));
        // The dark list always holds these three fixed themes in this order.
        adapter2.submitList(p_2.i(new AppTheme[]{companion.getDark(), companion.getNight(), companion.getFluorescence()}));
        recyclerView4.setAdapter(adapter2);
    }

    /**
     * Intrinsics.checkNotNull throws NullPointerException when no view exists, such as from a
     * callback that runs after onDestroyView.
     */
    public final DisplaySettingsBinding getBinding() {
        DisplaySettingsBinding displaySettingsBinding = this.binding;
        Intrinsics.checkNotNull(displaySettingsBinding);
        return displaySettingsBinding;
    }

    /**
     * The first call creates or fetches the model from the fragment's store; later calls return
     * the same instance.
     */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Saving first means the new value is already stored when onThemeChanged runs; then this
     * screen is popped and home_fragment is opened.
     */
    public final void setNightMode(int value) {
        getViewModel().saveSetting(R.string.settings_night_mode, value);
        FragmentActivity activity = getActivity();
        // A host of any other type skips the theme callback, but navigation still runs.
        HomeActivity homeActivity = (HomeActivity) (!(activity instanceof HomeActivity) ? null : activity);
        if (homeActivity != null) {
            homeActivity.onThemeChanged();
        }
        // Popping before navigating removes this settings screen, so home is not pushed on top of
        // it.
        FragmentKt.findNavController(this).popBackStack();
        FragmentKt.findNavController(this).navigate(R.id.home_fragment);
    }

    /**
     * Static bridge used by the follow-system and dark-mode switch listeners.
     */
    public static final void onNightModeChanged(DisplaySettingsFragment displaySettingsFragment, int value) {
        displaySettingsFragment.setNightMode(value);
    }

    /**
     * Every id is saved first; only these two ids trigger an extra effect, and any other id is
     * just stored.
     */
    public final void applyDisplaySwitch(int id, boolean checked) {
        getViewModel().saveSetting(id, checked);
        if (id == R.string.settings_orientation_lock) {
            Activity activity = getActivity();
            if (activity != null) {
                // 1 is SCREEN_ORIENTATION_PORTRAIT and -1 is SCREEN_ORIENTATION_UNSPECIFIED, so
                // locking pins portrait and unlocking hands orientation back to the system.
                activity.setRequestedOrientation(checked ? 1 : -1);
            }
        } else if (id == R.string.settings_high_frame_rate) {
            Activity activity2 = getActivity();
            if (activity2 != null) {
                // recreate rebuilds the activity along with this fragment's view; no frame-rate
                // change is applied here directly.
                activity2.recreate();
            }
        }
    }

    /**
     * Static bridge called from the orientation-lock and high-frame-rate switch listeners.
     */
    public static final void onSwitchChanged(DisplaySettingsFragment displaySettingsFragment, int id, boolean checked) {
        displaySettingsFragment.applyDisplaySwitch(id, checked);
    }

    /**
     * The theme's own getDark flag picks the key, so one handler serves both lists.
     */
    public final void applyTheme(AppTheme theme) {
        if (theme.getDark()) {
            getViewModel().saveSetting(R.string.settings_dark_theme, theme.getId());
        } else {
            getViewModel().saveSetting(R.string.settings_light_theme, theme.getId());
        }
        Context context2 = getContext();
        // True when the chosen theme's side matches isLightMode: a dark theme picked while
        // isLightMode is false gives false == false, so the app is rebuilt as in setNightMode; a
        // null context falls through to the refresh below.
        if (context2 != null && ViewUtils2.isLightMode(context2) == (!theme.getDark())) {
            FragmentActivity activity = getActivity();
            HomeActivity homeActivity = (HomeActivity) (!(activity instanceof HomeActivity) ? null : activity);
            if (homeActivity != null) {
                homeActivity.onThemeChanged();
            }
            FragmentKt.findNavController(this).popBackStack();
            ContextUtils.navigate(this, R.id.home_fragment);
            // The early return skips the adapter refresh and its getBinding calls.
            return;
        }
        // When the sides differ, both lists are rebound, and bind rereads getDarkTheme2 and
        // getLightTheme2 so the activated mark moves to the saved choice.
        RecyclerView recyclerView = getBinding().lightThemeRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.lightThemeRecycler");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RecyclerView recyclerView2 = getBinding().darkThemeRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.darkThemeRecycler");
        RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Static target of both function references created in onViewCreated.
     */
    public static final void notifyThemeChecked(DisplaySettingsFragment displaySettingsFragment, AppTheme theme) {
        displaySettingsFragment.applyTheme(theme);
    }

    /**
     * The adapter keeps no selection of its own; each bind reads it from the shared view model, so
     * notifyDataSetChanged is enough to move the mark.
     */
    public static final class ThemeAdapter extends ListAdapter<AppTheme, ThemeViewHolder> {
        public final ProfileViewModel viewModel;
        public final Function1<AppTheme, Unit> onThemeChecked;

        public ThemeAdapter(ProfileViewModel viewModel, Function1<? super AppTheme, Unit> onThemeChecked) {
            super(AppTheme.Companion.getDIFF_CALLBACK());
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(onThemeChecked, "onThemeChecked");
            this.viewModel = viewModel;
            this.onThemeChecked = (Function1<AppTheme, Unit>) onThemeChecked;
        }

        @Override
        public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return ThemeViewHolder.factory.create(parent);
        }

        @Override
        public void onBindViewHolder(ThemeViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            // Every row gets the same viewModel and callback, so one handler serves the whole
            // list.
            holder.bind((AppTheme) item, this.viewModel, this.onThemeChecked);
        }
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Single shared factory; the DefaultConstructorMarker overload just forwards to the no-arg
         * constructor.
         */
        public static final ThemeViewHolderFactory factory = new ThemeViewHolderFactory(null);

        public final ThemeAppItemBinding binding;

        public ThemeViewHolder(ThemeAppItemBinding binding2) {
            super(binding2.getRoot());
            Intrinsics.checkNotNullParameter(binding2, "binding");
            this.binding = binding2;
        }

        public static final class ThemeViewHolderFactory {
            public ThemeViewHolderFactory() {
            }

            public final ThemeViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches row views itself.
                ThemeAppItemBinding binding = ThemeAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "ThemeAppItemLayoutBindin\u2026.context), parent, false)");
                return new ThemeViewHolder(binding);
            }

            public ThemeViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }
        }

        /**
         * Every visual property is set on each call because holders are reused across positions
         * and must not keep a previous theme's state.
         */
        public final void bind(AppTheme theme, ProfileViewModel viewModel, Function1<? super AppTheme, Unit> onThemeChecked) {
            int foreground;
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(onThemeChecked, "onThemeChecked");
            this.binding.getRoot().setBackgroundResource(theme.getBackground());
            ViewGroup root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // Activated when this theme's id equals the saved id for its own side: dark themes
            // compare with getDarkTheme2, light ones with getLightTheme2.
            root.setActivated(theme.getId() == (theme.getDark() ? viewModel.getDarkTheme2() : viewModel.getLightTheme2()));
            ViewGroup root2 = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
            ViewGroup root3 = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root3, "binding.root");
            // Disabling the selected row means tapping it fires no click, so applyTheme does not
            // run again for the theme already chosen.
            root2.setEnabled(!root3.isActivated());
            TextView textView = this.binding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.titleText");
            textView.setText(theme.getName());
            this.binding.titleText.setTextColor(theme.getEmphasis());
            ImageView imageView = this.binding.checkImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.checkImage");
            imageView.setBackgroundTintList(ColorStateList.valueOf(theme.getControl()));
            ImageView imageView2 = this.binding.checkImage;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.checkImage");
            ViewGroup root4 = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root4, "binding.root");
            // When selected, the check icon uses the foreground colour; otherwise it uses the
            // control colour, the same as its background tint set above.
            if (root4.isActivated()) {
                foreground = theme.getForeground();
            } else {
                foreground = theme.getControl();
            }
            imageView2.setImageTintList(ColorStateList.valueOf(foreground));
            // A new listener per bind captures this row's theme, so a recycled holder reports the
            // theme it currently shows.
            this.binding.getRoot().setOnClickListener(new ThemeClickListener(onThemeChecked, theme));
        }
    }
}
