/*
 * Builds the pages of a two-tab search pager hosted inside a fragment. The page count comes from
 * PAGE_LAYOUTS. createFragment gives every page the same book and record from the given SearchArgs
 * and varies only the page's role. The adapter is tied to the host's child fragment manager and
 * its view lifecycle, so it must be created after the host's view exists.
 */
package app.adapter2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.search.SearchResult2;
import app.search.SearchArgs;

/**
 * Search pages, one per entry in PAGE_LAYOUTS, each a SearchResult2 told its role through
 * the "type" argument.
 */
public final class BookPagerAdapter extends FragmentStateAdapter {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Holds string resource ids; this file reads only the array's length, through getItemCount and
    * the companion getter.
    */
   public static final Integer[] PAGE_LAYOUTS = new Integer[]{cn.valtatra.reader.R.string.offical_book, cn.valtatra.reader.R.string.polymeric_book};
   public final SearchArgs args;

   public BookPagerAdapter(Fragment fragment, SearchArgs args) {
      // The super call runs before the null checks, so a null fragment fails here with a
      // NullPointerException rather than at the named check.
      super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(args, "args");
      this.args = args;
   }

   public final SearchArgs getArgs() {
      return this.args;
   }

   @Override
   public SearchResult2 createFragment(int position) {
      SearchResult2 fragment = new SearchResult2();
      // the first page is bound to the given book or record when one is present
      String type = position != 0 ? "polymeric" : this.getArgs().getBook() == null && this.getArgs().getRecord() == null ? "official" : "binding";
      // Position 1 always gets polymeric. Position 0 gets official when both book and record are
      // null, and binding otherwise; a search opened with only a record yields binding.
      Bundle bundle = new Bundle();
      bundle.putString("type", type);
      // Both values may be null, and every page receives both whatever its type.
      bundle.putParcelable("book", this.getArgs().getBook());
      bundle.putParcelable("record", this.getArgs().getRecord());
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public int getItemCount() {
      // Two entries give two pages. An added resource id would add a page typed polymeric, since
      // every position other than 0 gets that type.
      return PAGE_LAYOUTS.length;
   }

   public static final class Companion {
      public Companion() {
      }

      public final Integer[] getPageLayouts() {
         return BookPagerAdapter.PAGE_LAYOUTS;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
