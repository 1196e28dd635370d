/*
 * Shows the medal list. loadData shows a loading bar and observes the fragment-scoped
 * ProfileViewModel's medals; each emitted list hides the bar and is submitted to a ListAdapter
 * sorted with owned medals first. Rows show the medal icon, mark the worn medal as activated and
 * disable medals not owned. A row click goes through a function reference to onClicked, which asks
 * the view model to wear the medal, then rebinds that row or shows the returned error as a toast.
 * The adapter outlives view recreation, while the binding exists only between onCreateView and
 * onDestroyView.
 */
package cn.valtatra.reader.ui.profile;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.entity.bean.Medal;
import cn.valtatra.reader.viewmodel.ProfileViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import reader.app.core.databinding.BookWantBinding;
import reader.app.core.databinding.MedalItemLayoutBinding;
import reader.app.core.ui.base.BaseFragment;
import reader.app.core.utils.ContextUtils;

public final class MedalFragment extends BaseFragment {
    /**
     * Created in the first onViewCreated and reused when the view is rebuilt, so its submitted
     * list stays while the fragment is on the back stack.
     */
    public MedalAdapter adapter;
    /**
     * Non-null only while the view exists; getBinding throws NullPointerException otherwise.
     */
    public BookWantBinding binding;
    public final Lazy padding;
    public final Lazy profileViewModel;

    public MedalFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // The owner producer returns this fragment, so the view model lives in the fragment's own
        // store; the null factory leaves the default factory in charge.
        this.profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileViewModelStoreSupplier(fragmentSupplier), null);
        this.padding = LazyKt.lazy(new PaddingSupplier());
    }

    // Vertical padding of the medal list: 10dp converted to pixels
    private final class PaddingSupplier extends Lambda<Integer> implements Function0<Integer> {
        PaddingSupplier() {
            super(0);
        }

        public final int toPixels() {
            Context context = MedalFragment.this.requireContext();
            Resources resources = context.getResources();
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; e.g. at density 3.0 this gives 30px,
            // truncated to an int.
            return (int) TypedValue.applyDimension(1, 10.0F, resources.getDisplayMetrics());
        }

        @Override
        public Integer invoke() {
            return toPixels();
        }
    }

    // Reference to onClicked(Medal), handed to the adapter as the item click callback
    private static final class OnClickedReference extends FunctionReferenceImpl implements Function1<Medal, Unit> {
        OnClickedReference(MedalFragment fragment) {
            super(1, fragment, MedalFragment.class, "onClicked", "onClicked(Lcn/valtatra/reader/entity/bean/Medal;)V", 0);
        }

        /**
         * receiver is the fragment passed to the constructor, so each call reaches that instance's
         * onClicked.
         */
        public final void call(Medal medal) {
            ((MedalFragment) receiver).onClicked(medal);
        }

        @Override
        public Unit invoke(Medal medal) {
            call(medal);
            return Unit.INSTANCE;
        }
    }

    public final int getPadding() {
        return ((Number) this.padding.getValue()).intValue();
    }

    public final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel) this.profileViewModel.getValue();
    }

    public final BookWantBinding getBinding() {
        BookWantBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public Object loadData(Continuation<? super Unit> continuation) {
        // 0 is View.VISIBLE; the 8 below is View.GONE.
        View view = getBinding().loadingBar;
        view.setVisibility(0);
        // observe does not suspend, so loadData returns at once and the bar is hidden when the
        // first list arrives.
        getProfileViewModel().getMedals().observe(getViewLifecycleOwner(), new Observer<List<Medal>>() {
            @Override
            public final void onChanged(List<Medal> list) {
                View view2 = MedalFragment.this.getBinding().loadingBar;
                view2.setVisibility(8);
                // sortedWith returns a new stable-sorted list, so medals keep their incoming order
                // within each group; e.g. [A not owned, B owned, C not owned] becomes [B, A, C].
                MedalFragment.this.adapter.submitList(CollectionsKt.sortedWith(list, new OwnedFirstComparator<Medal>()));
            }
        });
        return Unit.INSTANCE;
    }

    public final void onClicked(final Medal medal) {
        // Each click observes a fresh result LiveData tied to the view lifecycle.
        getProfileViewModel().wearMedal(medal).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                // An empty result means success; anything else is an error message to show
                if (str == null || StringsKt.isBlank(str)) {
                    // indexOf uses the medal's equals to find its row; the medal is passed as
                    // payload and that one row is rebound.
                    MedalFragment.this.adapter.notifyItemChanged(MedalFragment.this.adapter.getCurrentList().indexOf(medal), medal);
                } else {
                    ContextUtils.toast(MedalFragment.this, str);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = BookWantBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reusing an existing adapter keeps its list when the view is recreated.
        if (this.adapter == null) {
            this.adapter = new MedalAdapter(new OnClickedReference(this));
        }
        ViewGroup root = getBinding().getRoot();
        Context context = requireContext();
        // The background comes from a theme color attribute resolved through the context.
        root.setBackgroundColor(ContextUtils.getColorAttr(context, 2130968792, null, false, 6, null));
        getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        // The same pixel padding goes on the top and bottom only.
        getBinding().recycler.setPadding(0, getPadding(), 0, getPadding());
        RecyclerView recyclerView = getBinding().recycler;
        recyclerView.setAdapter(this.adapter);
    }

    public static final class MedalAdapter extends ListAdapter<Medal, MedalViewHolder> {
        public final Function1<Medal, Unit> onClicked;

        @SuppressWarnings("unchecked")
        public MedalAdapter(Function1<? super Medal, Unit> onClicked) {
            // The diff callback decides which rows changed when submitList receives a new list.
            super(Medal.Companion.getDIFF_CALLBACK());
            this.onClicked = (Function1<Medal, Unit>) onClicked;
        }

        @Override
        public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so all rows share one layout.
            return MedalViewHolder.factory.create(parent);
        }

        @Override
        public void onBindViewHolder(MedalViewHolder holder, int position) {
            Object item = getItem(position);
            holder.bind((Medal) item, this.onClicked);
        }
    }

    public static final class MedalViewHolder extends RecyclerView.ViewHolder {
        public static final MedalViewHolderFactory factory = new MedalViewHolderFactory();
        public final MedalItemLayoutBinding binding;

        public MedalViewHolder(MedalItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A new listener is set on every bind, so a click always reports the medal currently shown
         * in that row.
         */
        public final void bind(Medal medal, Function1<? super Medal, Unit> onClicked) {
            this.binding.setMedal(medal);
            // Medal icons are drawables named after the medal's icon key
            this.binding.icon.setImageResource(this.binding.getRoot().getResources().getIdentifier("ic_medal_" + medal.getIcon(), "drawable", this.binding.getRoot().getContext().getPackageName()));
            View root = this.binding.getRoot();
            // activated marks the medal in use; enabled follows ownership, and a disabled view
            // delivers no clicks, so only owned medals reach onClicked.
            root.setActivated(medal.getUsed());
            View root2 = this.binding.getRoot();
            root2.setEnabled(medal.getOwner());
            this.binding.getRoot().setOnClickListener(new MedalClickListener(onClicked, medal));
        }

        public static final class MedalViewHolderFactory {
            public MedalViewHolderFactory() {
            }

            public final MedalViewHolder create(ViewGroup parent) {
                // Inflated with attachToRoot false because RecyclerView adds the row itself.
                MedalItemLayoutBinding binding = MedalItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MedalViewHolder(binding);
            }
        }
    }
}
