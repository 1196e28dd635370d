/*
 * Shows the bookshelf settings screen: four radio groups that write layout, title, progress and
 * chapter options into the app preferences, a live preview of the bookshelf summary line, and a
 * draggable list of tags. The view model, scoped to this fragment's own ViewModelStore, supplies
 * both the preferences and the tag names. Each radio change goes through onCheckedChanged, which
 * updates one preference field and then redraws the preview through updateSummary. Tag rows come
 * from TagAdapter; a drag swaps two tag ids and saves both tags, and a tap opens a menu to delete,
 * rename or toggle the default tag. The binding is only usable between onCreateView and
 * onDestroyView.
 */
package cn.valtatra.reader.ui.book;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.entity.AppPreferences;
import cn.valtatra.reader.entity.BookshelfPreferences;
import cn.valtatra.reader.entity.Tag;
import cn.valtatra.reader.viewmodel.BookViewModel;

import app.reader.core.databinding.BookshelfSettingsBinding;
import app.reader.core.databinding.TagItemLayoutBinding;
import app.reader.core.extensions.PreferenceExtKt;
import app.reader.core.ui.base.BaseFragment4;
import app.reader.core.ui.dialog.ActionDialogBuilder;
import app.reader.core.ui.dialog.InputDialog;
import app.reader.core.widget.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class BookshelfSettingsFragment extends BaseFragment4 implements RadioGroup.OnCheckedChangeListener {

  /**
   * Set in onCreateView and cleared in onDestroyView; read it through getBinding, which throws
   * while it is null.
   */
  public BookshelfSettingsBinding binding;

  /**
   * Created once in onViewCreated and kept across view recreation, so a new view reattaches the
   * same adapter and its current list.
   */
  public TagAdapter adapter;

  /**
   * Uses this fragment's own ViewModelStore, so the BookViewModel lives as long as this fragment
   * and is not shared with the activity or other fragments.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
    this,
    Reflection.getOrCreateKotlinClass(BookViewModel.class),
    new Function0<ViewModelStore>() {
      @Override
      public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = BookshelfSettingsFragment.this.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
      }
    },
    null);

  /**
   * Builds the drag helper on first use. Because creation is deferred, touchCallback, which is
   * declared after touchHelper, is already assigned when invoke reads it.
   */
  private final class ItemTouchHelperFactory extends Lambda<ItemTouchHelper> implements Function0<ItemTouchHelper> {

    public 
    ItemTouchHelperFactory() {
      super( 0 );
    }

    @Override
    public final ItemTouchHelper invoke() {
      return new ItemTouchHelper( BookshelfSettingsFragment.this.touchCallback );
    }

  }

  public final Lazy touchHelper = LazyKt.lazy(new ItemTouchHelperFactory());

  /**
   * Drives drag-to-reorder. Order is expressed through tag ids: onMove swaps the ids of the two
   * tags in memory, and onMoved then saves both tags through the view model.
   */
  public final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      // drag up and down only, no swipe
      return makeMovementFlags(3, 0);
    }

    // Positions are used as indexes into a copy of the adapter list sorted by id. The copy holds
    // the same Tag objects, so setId changes the tags the adapter shows. For example, dragging row
    // 0 (id 5) onto row 1 (id 9) leaves the first tag with id 9 and the second with id 5.
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      Intrinsics.checkNotNullParameter(target, "target");
      TagAdapter tagAdapter = BookshelfSettingsFragment.this.adapter;
      if (tagAdapter != null) {
        List<Tag> currentList = tagAdapter.getCurrentList();
        if (currentList != null) {
          List<Tag> list = CollectionsKt.sortedWith(currentList, new Comparator<Tag>() {
            @Override
            public final int compare(Tag first, Tag second) {
              return ComparisonsKt.compareValues(first.getId(), second.getId());
            }
          });
          if (list != null) {
            int fromPos = viewHolder.getBindingAdapterPosition();
            int toPos = target.getBindingAdapterPosition();
            // swap the ids of the two tags
            Pair<Long, Long> ids = TuplesKt.to(list.get(fromPos).getId(), list.get(toPos).getId());
            list.get(fromPos).setId(ids.component2().longValue());
            list.get(toPos).setId(ids.component1().longValue());
            // Moves the row on screen right away instead of waiting for a new list to be
            // submitted.
            RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
            if (recyclerAdapter != null) {
              recyclerAdapter.notifyItemMoved(fromPos, toPos);
            }
            // Returning true makes ItemTouchHelper go on to call onMoved; the false path below
            // skips saving when there is no adapter or list.
            return true;
          }
        }
      }
      return false;
    }

    // Runs after onMove returned true. It sorts the list again, now using the swapped ids. With
    // distinct ids, positions fromPos and toPos still hold the same two tags, only in swapped
    // places, so both changed tags reach updateTags.
    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
        RecyclerView.ViewHolder target, int toPos, int x, int y) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      Intrinsics.checkNotNullParameter(target, "target");
      TagAdapter tagAdapter = BookshelfSettingsFragment.this.adapter;
      if (tagAdapter != null) {
        List<Tag> currentList = tagAdapter.getCurrentList();
        if (currentList != null) {
          List<Tag> list = CollectionsKt.sortedWith(currentList, new Comparator<Tag>() {
            @Override
            public final int compare(Tag first, Tag second) {
              return ComparisonsKt.compareValues(first.getId(), second.getId());
            }
          });
          if (list != null) {
            BookViewModel model = getViewModel();
            Tag[] tags = new Tag[2];
            Tag fromTag = list.get(fromPos);
            Intrinsics.checkNotNullExpressionValue(fromTag, "currentList[fromPos]");
            tags[0] = fromTag;
            Tag toTag = list.get(toPos);
            Intrinsics.checkNotNullExpressionValue(toTag, "currentList[toPos]");
            tags[1] = toTag;
            model.updateTags(tags);
          }
        }
      }
    }

    // Left empty because getMovementFlags allows no swipe directions.
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
  };

  /**
   * Subscribes to the tag names for as long as the view lifecycle lasts. Each emission shows or
   * hides the group label and rebuilds the adapter list.
   */
  @Override
  public Object initialize(Continuation<? super Unit> continuation) {
    getViewModel().getTags().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
      @Override
      public final void onChanged(List<String> tags) {
        View groupLabel = getBinding().groupLabel;
        Intrinsics.checkNotNullExpressionValue(groupLabel, "binding.groupLabel");
        Intrinsics.checkNotNullExpressionValue(tags, "tags");
        // Blank names are counted only to decide whether the label is visible. The unfiltered
        // names are passed to toTags.
        Collection<String> nonBlankTags = new ArrayList<>();
        Iterator<String> iterator = tags.iterator();
        while (iterator.hasNext()) {
          String name = iterator.next();
          if (!StringsKt.isBlank(name)) {
            nonBlankTags.add(name);
          }
        }
        // For example, names ["", " "] give an empty collection, so the label is GONE; ["",
        // "Novels"] show it.
        groupLabel.setVisibility(!nonBlankTags.isEmpty() ? View.VISIBLE : View.GONE);
        TagAdapter tagAdapter = BookshelfSettingsFragment.this.adapter;
        if (tagAdapter != null) {
          tagAdapter.submitList(BookViewModel.toTags(getViewModel(), tags, false, 2, null));
        }
      }
    });
    return Unit.INSTANCE;
  }

  /**
   * Each branch compares the group's view id with a fixed id and stores the index of the checked
   * child, not its view id, in one bookshelf preference field. So the order of buttons in each
   * group decides the stored value. updateSummary runs afterwards for any group, including one
   * that matches no branch.
   */
  @Override
  public void onCheckedChanged(final RadioGroup group, final int checkedId) {
    // Guards against a null group. A null group matches no branch and only refreshes the preview.
    Integer groupId = group == null ? null : group.getId();
    if (groupId != null && groupId.intValue() == 2131362293) {
      PreferenceExtKt.update(getViewModel().getPreferences(), false, new Function1<AppPreferences, Unit>() {
        @Override
        public Unit invoke(AppPreferences preferences) {
          Intrinsics.checkNotNullParameter(preferences, "preferences");
          preferences.getBookshelfPreferences().setLayoutType(group.indexOfChild(group.findViewById(checkedId)));
          return Unit.INSTANCE;
        }
      }, 1, null);
    } else if (groupId != null && groupId.intValue() == 2131362722) {
      PreferenceExtKt.update(getViewModel().getPreferences(), false, new Function1<AppPreferences, Unit>() {
        @Override
        public Unit invoke(AppPreferences preferences) {
          Intrinsics.checkNotNullParameter(preferences, "preferences");
          preferences.getBookshelfPreferences().setTitleVisible(group.indexOfChild(group.findViewById(checkedId)));
          return Unit.INSTANCE;
        }
      }, 1, null);
    } else if (groupId != null && groupId.intValue() == 2131362466) {
      PreferenceExtKt.update(getViewModel().getPreferences(), false, new Function1<AppPreferences, Unit>() {
        @Override
        public Unit invoke(AppPreferences preferences) {
          Intrinsics.checkNotNullParameter(preferences, "preferences");
          preferences.getBookshelfPreferences().setProgressType(group.indexOfChild(group.findViewById(checkedId)));
          return Unit.INSTANCE;
        }
      }, 1, null);
    } else if (groupId != null && groupId.intValue() == 2131362051) {
      PreferenceExtKt.update(getViewModel().getPreferences(), false, new Function1<AppPreferences, Unit>() {
        @Override
        public Unit invoke(AppPreferences preferences) {
          Intrinsics.checkNotNullParameter(preferences, "preferences");
          preferences.getBookshelfPreferences().setChapterType(group.indexOfChild(group.findViewById(checkedId)));
          return Unit.INSTANCE;
        }
      }, 1, null);
    }
    this.updateSummary();
  }

  /**
   * Inflated without attaching to the container; the fragment manager adds the returned root
   * itself.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    this.binding = BookshelfSettingsBinding.inflate(inflater, container, false);
    return getBinding().getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
    // remains on the back stack.
    this.binding = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    if (this.adapter == null) {
      BookViewModel model = this.getViewModel();
      // Every row tap opens the tag menu for the tag bound to that row.
      Function1<Tag, Unit> onClicked = new Function1<Tag, Unit>() {
        @Override
        public Unit invoke(Tag tag) {
          Intrinsics.checkNotNullParameter(tag, "p1");
          showTagMenu(tag);
          return Unit.INSTANCE;
        }
      };
      this.adapter = new TagAdapter(model, onClicked);
    }
    getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
    // The listener is attached before check is called. When check changes the selection, the
    // listener saves the same index back and redraws the preview, so the preview matches the
    // stored settings when the screen opens.
    getBinding().layoutGroup.setOnCheckedChangeListener(this);
    RadioGroup radioGroup = getBinding().layoutGroup;
    RadioGroup childGroup = getBinding().layoutGroup;
    Intrinsics.checkNotNullExpressionValue(childGroup, "binding.layoutGroup");
    // The stored index selects the child button by position. An index outside the group's child
    // count makes ViewGroupKt.get throw.
    radioGroup.check(ViewGroupKt.get(childGroup, this.getBookshelfPreferences()
        .getLayoutType()).getId());
    getBinding().titleGroup.setOnCheckedChangeListener(this);
    radioGroup = getBinding().titleGroup;
    childGroup = getBinding().titleGroup;
    Intrinsics.checkNotNullExpressionValue(childGroup, "binding.titleGroup");
    radioGroup.check(ViewGroupKt.get(childGroup, this.getBookshelfPreferences()
        .getTitleVisible()).getId());
    getBinding().progressGroup.setOnCheckedChangeListener(this);
    radioGroup = getBinding().progressGroup;
    childGroup = getBinding().progressGroup;
    Intrinsics.checkNotNullExpressionValue(childGroup, "binding.progressGroup");
    radioGroup.check(ViewGroupKt.get(childGroup, this.getBookshelfPreferences()
        .getProgressType()).getId());
    getBinding().chapterGroup.setOnCheckedChangeListener(this);
    radioGroup = getBinding().chapterGroup;
    childGroup = getBinding().chapterGroup;
    Intrinsics.checkNotNullExpressionValue(childGroup, "binding.chapterGroup");
    radioGroup.check(ViewGroupKt.get(childGroup, this.getBookshelfPreferences()
        .getChapterType()).getId());
    RecyclerView recycler = getBinding().recycler;
    Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
    recycler.setAdapter(this.adapter);
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // Adds spacing between tag rows through ItemSpacingDecoration, built with the value 20 and
    // this context.
    getBinding().recycler.addItemDecoration(new ItemSpacingDecoration(context, 20));
    // Creates the lazy touch helper on first call and binds drag handling to the newly created
    // recycler.
    this.getTouchHelper().attachToRecyclerView(getBinding().recycler);
  }

  /**
   * The first menu entry depends on whether this tag is currently the default, so it offers either
   * clearing or setting the default. The selection handler switches on the same resource ids that
   * were passed to setItems.
   */
  public final void showTagMenu(final Tag tag) {
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    new ActionDialogBuilder.Builder(context)
        .setTitle(tag.getName())
        .setItems(Intrinsics.areEqual(this.getViewModel().getDefaultTag(), tag.getName()) ? 2131886549 : 2131886550, 2131886475, 2131886223)
        .setOnItemSelected(new Function1<Integer, Unit>() {
          @Override
          public Unit invoke(Integer item) {
            this.onMenuItemSelected(item.intValue());
            return Unit.INSTANCE;
          }

          public final void onMenuItemSelected(int item) {
            switch (item) {
              // Deletes the tapped tag. The view is expected to change through the tag observer,
              // not through a direct adapter update here.
              case 2131886223:
                BookViewModel.deleteTag(getViewModel(), tag, null, 2, null);
                break;
              case 2131886475:
                showRenameDialog(tag);
                break;
              // Every row is rebound, because each row's default label depends on the view model's
              // default tag rather than on Tag data, so list diffing would not notice the change.
              case 2131886549: {
                BookViewModel.clearDefaultTag(getViewModel(), null, 1, null);
                RecyclerView.Adapter tagAdapter = BookshelfSettingsFragment.this.adapter;
                if (tagAdapter != null) {
                  ListAdapter listAdapter = BookshelfSettingsFragment.this.adapter;
                  Intrinsics.checkNotNull(listAdapter);
                  tagAdapter.notifyItemRangeChanged(0, listAdapter.getItemCount());
                }
                break;
              }
              // Makes this tag the default, then rebinds every row so the old default's label
              // hides and this one's shows.
              case 2131886550: {
                getViewModel().setDefaultTag(tag.getName());
                RecyclerView.Adapter tagAdapter = BookshelfSettingsFragment.this.adapter;
                if (tagAdapter != null) {
                  ListAdapter listAdapter = BookshelfSettingsFragment.this.adapter;
                  Intrinsics.checkNotNull(listAdapter);
                  tagAdapter.notifyItemRangeChanged(0, listAdapter.getItemCount());
                }
                break;
              }
              default:
                break;
            }
          }
        })
        .show();
  }

  /**
   * Prefills the field with the current name and passes whatever text is confirmed to renameTag;
   * nothing here checks it for blanks or duplicates.
   */
  public final void showRenameDialog(final Tag tag) {
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    InputDialog.InputDialogBuilder builder = new InputDialog.InputDialogBuilder(context);
    String title = this.getString(2131886475);
    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.rename)");
    Function1<String, Unit> onConfirm = new Function1<String, Unit>() {
      @Override
      public Unit invoke(String newTag) {
        Intrinsics.checkNotNullParameter(newTag, "newTag");
        getViewModel().renameTag(tag, newTag);
        return Unit.INSTANCE;
      }
    };
    builder.setTitle(title).setText(tag.getName()).setOnConfirm(onConfirm).show();
  }

  /** Shows a sample of the bookshelf summary line for the current settings. */
  public final void updateSummary() {
    // Grid mode in the binding is on only for layout type 1.
    getBinding().setGrid(this.getBookshelfPreferences().getLayoutType() == 1);
    TextView textView = getBinding().gridNameText;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.gridNameText");
    textView.setVisibility(this.getBookshelfPreferences().getTitleVisible() == 0 ? 4 : 0);
    textView = getBinding().summaryText;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.summaryText");
    textView.setVisibility(this.getBookshelfPreferences().getProgressType() == 0
        && this.getBookshelfPreferences().getChapterType() == 0 ? 4 : 0);
    textView = getBinding().summaryText;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.summaryText");
    StringBuilder builder = new StringBuilder();
    if (this.getBookshelfPreferences().getProgressType() == 1) {
      builder.append("26.4%");
    }
    if (this.getBookshelfPreferences().getProgressType() == 2) {
      builder.append("21章未读");
    }
    // The separator goes in only when a progress part was written and a chapter part will follow.
    if (builder.length() > 0 && this.getBookshelfPreferences().getChapterType() > 0) {
      builder.append("　·　");
    }
    if (this.getBookshelfPreferences().getChapterType() == 1) {
      builder.append("正在读");
    }
    if (this.getBookshelfPreferences().getChapterType() == 2) {
      builder.append("新章节");
    }
    textView.setText(builder);
  }

  public final BookViewModel getViewModel() {
    return (BookViewModel) viewModel.getValue();
  }

  /**
   * Throws NullPointerException when called outside the view's lifetime, for example from a late
   * callback after onDestroyView.
   */
  public final BookshelfSettingsBinding getBinding() {
    BookshelfSettingsBinding current = this.binding;
    Intrinsics.checkNotNull(current);
    return current;
  }

  /**
   * Reads a fresh snapshot from the preference store on every call, so callers see values just
   * written by onCheckedChanged.
   */
  public final BookshelfPreferences getBookshelfPreferences() {
    return this.getViewModel().getPreferences().get().getBookshelfPreferences();
  }

  public final ItemTouchHelper getTouchHelper() {
    return (ItemTouchHelper) this.touchHelper.getValue();
  }

  /**
   * A ListAdapter, so rows are updated by diffing submitted lists with the Tag diff callback.
   * Every row gets the view model so it can read the current default tag while binding.
   */
  public static final class TagAdapter extends ListAdapter<Tag, TagViewHolder> {

    public final BookViewModel viewModel;

    public final Function1<Tag, Unit> clickListener;

    public
    TagAdapter(BookViewModel viewModel,
               Function1<? super Tag, Unit> onClicked) {
      super(Tag.Companion.getDIFF_CALLBACK());
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      Intrinsics.checkNotNullParameter(onClicked, "onClicked");
      this.viewModel = viewModel;
      this.clickListener = (Function1<Tag, Unit>) onClicked;
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Tag item = this.getItem(position);
      Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
      holder.bind(item, this.viewModel, this.clickListener);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return TagViewHolder.Companion.create(parent);
    }

  }

  /**
   * Holds one tag row. bind replaces the click listener each time, so a recycled row always
   * reports the tag it currently shows.
   */
  public static final class TagViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    public final TagItemLayoutBinding binding;

    public
    TagViewHolder(TagItemLayoutBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }

    public final void bind(final Tag tag, BookViewModel viewModel, final Function1<? super Tag, Unit> onClicked) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      Intrinsics.checkNotNullParameter(onClicked, "onClicked");
      TextView tagText = this.binding.tagText;
      Intrinsics.checkNotNullExpressionValue(tagText, "binding.tagText");
      tagText.setText(tag.getName());
      View tagDefaultLabel = this.binding.tagDefaultLabel;
      Intrinsics.checkNotNullExpressionValue(tagDefaultLabel, "binding.tagDefaultLabel");
      // The label shows only when the tag's name equals the view model's default tag name.
      tagDefaultLabel.setVisibility(Intrinsics.areEqual(viewModel.getDefaultTag(), tag.getName()) ? View.VISIBLE : View.GONE);
      this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          onClicked.invoke(tag);
        }
      });
    }

    public
    static final class Companion {
      public
      Companion() {
      }

      /**
       * Inflates with the parent for layout parameters but does not attach, because RecyclerView
       * attaches rows itself.
       */
      public final TagViewHolder create(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TagItemLayoutBinding itemBinding = TagItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "TagItemLayoutBinding.inf\u2026.context), parent, false)");
        return new TagViewHolder(itemBinding);
      }
    }

  }

}
