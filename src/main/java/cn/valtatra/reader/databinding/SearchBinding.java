/*
 * Gives typed access to the search screen layout. It holds a TopBar, a search EditText with clear
 * and cancel controls, a history section with its label and a RecyclerView of recent searches, and
 * a TabLayout above a ViewPager2. inflate builds the view tree and hands it to bind. bind resolves
 * all nine children by id in a fixed order and either returns a fully populated binding or throws,
 * naming the first view it could not find.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.tabs.TabLayout;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView cancelButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView historyLabel;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final RecyclerView searchRecentRecycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView cancelButton,
      @NonNull ImageView clearButton, @NonNull TextView historyLabel,
      @NonNull ConstraintLayout historyLayout, @NonNull EditText searchBox,
      @NonNull RecyclerView searchRecentRecycler, @NonNull TabLayout tabLayout,
      @NonNull TopBar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.historyLabel = historyLabel;
    this.historyLayout = historyLayout;
    this.searchBox = searchBox;
    this.searchRecentRecycler = searchRecentRecycler;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching happens through addView below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from cancel_button to view_pager and stop at the first null. id
    // is set before each search, so at a break it names the view that failed. For example, with
    // search_box missing, cancel_button through history_layout are found and id is R.id.search_box
    // at the break. The message then carries that resource name.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById returns the match cast to the local variable's type, so a view of the
      // wrong class under this id fails with ClassCastException rather than giving null.
      BoldTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.history_label;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.history_layout;
      ConstraintLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.search_box;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_recent_recycler;
      RecyclerView searchRecentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentRecycler == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new SearchBinding((ConstraintLayout) rootView, cancelButton, clearButton, historyLabel,
          historyLayout, searchBox, searchRecentRecycler, tabLayout, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
