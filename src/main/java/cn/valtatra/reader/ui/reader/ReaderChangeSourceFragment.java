/*
 * Lists candidate sources for a book passed in navigation arguments and lets the user delete a
 * source or switch the book's transcode source. loadData searches resources through the
 * fragment-scoped BookInfoViewModel, whose loading and resource LiveData drive the progress bar,
 * the empty text and the list. Item clicks go to onBookResourceClicked. It either confirms a
 * deletion and removes the row locally, or confirms a switch and hands off to applyBookResource.
 * That method shows a loading dialog, waits for changeSource, stores the resulting book in the
 * previous back stack entry under "book", and pops back.
 */
package cn.valtatra.reader.ui.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookResource;
import cn.valtatra.reader.ui.book.BookResourcesFragment;
import cn.valtatra.reader.utils.TranscodeReading;
import cn.valtatra.reader.viewmodel.BookInfoViewModel;

import app.main.reader.databinding.BookWantBinding;
import app.main.reader.ui.common.ActionDialogBuilder;
import app.main.reader.ui.common.ConfirmDialog;
import app.main.reader.ui.common.LoadingDialog;
import app.main.reader.ui.reader.BaseDataFragment;
import app.main.reader.ui.reader.ReaderChangeSourceArgs;
import app.main.reader.ui.reader.ReaderNavDirections;
import app.main.reader.utils.ContextUtils;
import app.main.reader.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@Metadata
public final class ReaderChangeSourceFragment extends BaseDataFragment {
    public BookWantBinding binding;
    /**
     * Scoped to this fragment's own store through FragmentProvider, so the view model outlives
     * view recreation but not the fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BookInfoViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);
    /**
     * Kept across view recreation, since onViewCreated builds it only when it is still null and
     * onDestroyView does not clear it.
     */
    public BookResourcesFragment.BookResourceAdapter adapter;
    /**
     * Arguments are parsed on the first getArgs call, and ArgumentsProvider throws at that point
     * if the fragment has no arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ReaderChangeSourceArgs.class), new ArgumentsProvider(this));

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = BookWantBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (null == adapter) {
            // The callback receives the clicked resource and the id of the chosen item action.
            adapter = new BookResourcesFragment.BookResourceAdapter(true, (resource, itemId) -> {
                onBookResourceClicked(resource, itemId);
                return Unit.INSTANCE;
            });
        }

        getBinding().getRoot().setBackgroundColor(ContextUtils.getAttrColor(requireContext(), R.attr.colorSurface, null, false, 6, null));

        getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        getBinding().toolbar.inflateMenu(R.menu.settings);
        // Every menu item opens settings, and returning true marks the click as handled.
        getBinding().toolbar.setOnMenuItemClickListener(item -> openSettings());
        int padding = ContextUtils.dpToPx(view.getContext(), 10);
        getBinding().recycler.setPadding(padding, padding, padding, padding);
        getBinding().recycler.setAdapter(adapter);
        ViewUtils2.setupRecycler(getBinding().recycler);
        getBinding().emptyText.setText(getString(R.string.empty_change_book_source));

        getViewModel().getLoading().observe(getViewLifecycleOwner(), it -> {
            getBinding().loadingBar.setVisibility(it ? View.VISIBLE : View.GONE);
            // The empty text shows only once loading has finished and the list has no rows:
            // loading false with 0 items shows it, and while loading it stays hidden.
            getBinding().emptyText.setVisibility((!it && adapter != null && adapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);
        });

        getViewModel().getBookResources().observe(getViewLifecycleOwner(), list -> {
            if (adapter != null) {
                adapter.submitList(list);
            }
        });
    }

    @Override
    public Object loadData(Continuation<? super Unit> $completion) {
        // Searches for the book's info across the sources the view model picks for this book.
        Object obj = getViewModel().searchResources(getArgs().getBook().toBookInfo(), getViewModel().getSources(getArgs().getBook()));
        // Follows the suspend-function convention of passing the suspension marker through
        // unchanged if searchResources suspended, and otherwise returning Unit.
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public final void onBookResourceClicked(BookResource resource, int itemId) {
        // The delete action asks for confirmation first. Any other action offers a source switch
        // only when the resource has metadata; without metadata the click does nothing.
        if (itemId == R.id.action_delete) {
            // delete
            new ActionDialogBuilder.Builder(requireContext()).setTitle(resource.getSource().getName()).setMessage(resource.getSource().getUrl())
                    .addAction(R.string.do_you_really_want_to_delete_this_article_source)
                    .setOnActionClickListener(index -> {
                        // The view model deletes the source, and the shown list is trimmed here
                        // directly instead of waiting for a reload.
                        getViewModel().deleteSource(resource.getSource());

                        RecyclerView.Adapter<?> adapter1 = adapter;
                        if (adapter1 != null) {
                            Intrinsics.checkNotNull(adapter);
                            final List<BookResource> currentList = adapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "adapter!!.currentList");
                            final Iterator<BookResource> iterator = currentList.iterator();

                            // Linear search for the first row with the same source id; if the
                            // match is the third row, index1 ends at 2 and found is true.
                            int index1 = 0;
                            boolean found = false;
                            while (iterator.hasNext()) {
                                if (iterator.next().getSource().getId() == resource.getSource().getId()) {
                                    found = true;
                                    break;
                                }
                                ++index1;
                            }

                            if (found) {
                                // A copy is edited and submitted, so the adapter receives a new
                                // list instance rather than a change to its current one.
                                final List<BookResource> newList = new ArrayList<>(currentList);
                                newList.remove(index1);
                                adapter.submitList(newList);
                            }
                        }

                        return Unit.INSTANCE;
                    }).show();
        } else if (resource.getMetadata() != null) {
            // apply transcode source
            new ConfirmDialog.ConfirmDialogBuilder(requireContext())
                    .setTitle(R.string.change_book_source_tip_title)
                    .setMessage("将《" + getArgs().getBook().getName() + "》内容转码来源改为「" + resource.getSource().getName() + "」同时删除已缓存的全部章节。")
                    .setPositiveButton(R.string.store_ok_confirm, () -> {
                        applyBookResource(resource);
                        return Unit.INSTANCE;
                    }).show();
        }
    }

    public final boolean openSettings() {
        ContextUtils.navigate(this, ReaderNavDirections.Companion.actionToSettings(), false, 0, 6, null);
        return true;
    }

    public final void applyBookResource(BookResource resource) {
        // getViewLifecycleOwner below throws when there is no view, so a switch confirmed after
        // the view is gone is dropped.
        if (getView() == null) {
            return;
        }

        LoadingDialog dialog = new LoadingDialog.Builder(requireContext()).show();

        TranscodeReading.Metadata metadata = resource.getMetadata();
        // Not null here, because onBookResourceClicked only reaches this method for resources with
        // metadata.
        Intrinsics.checkNotNull(metadata);
        getViewModel().changeSource(getArgs().getBook().toBookInfo(), resource.getSource(), metadata, true, false)
                .observe(getViewLifecycleOwner(), book -> {
                    dialog.dismiss();
                    // The new book goes to the screen underneath through its SavedStateHandle
                    // under the key "book", so that screen must read the same key. With no
                    // previous entry the book is not passed on.
                    NavBackStackEntry entry = FragmentKt.findNavController(this).getPreviousBackStackEntry();

                    if (entry != null) {
                        SavedStateHandle handle = entry.getSavedStateHandle();

                        if (handle != null) {
                            handle.set("book", book);
                        }
                    }

                    // Popping returns to the screen that now holds the result.
                    FragmentKt.findNavController(this).popBackStack();
                });
    }

    /**
     * Valid only between onCreateView and onDestroyView, and throws while binding is null.
     */
    public final BookWantBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final BookInfoViewModel getViewModel() {
        return (BookInfoViewModel) viewModel.getValue();
    }

    public final ReaderChangeSourceArgs getArgs() {
        return (ReaderChangeSourceArgs) navArgs.getValue();
    }
}
