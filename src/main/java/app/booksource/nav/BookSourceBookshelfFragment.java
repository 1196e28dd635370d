package app.booksource.nav;

import cn.valtatra.reader.databinding.RecyclerScrollLayoutBinding;
import cn.valtatra.reader.ui.booksource.BookSourceBookshelf;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link BookSourceBookshelf}: a view-binding fragment that Hilt injects through {@link BookSourceBookshelfListener}.
 */
public abstract class BookSourceBookshelfFragment extends HiltBindingFragment<RecyclerScrollLayoutBinding> {
  @Override
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((BookSourceBookshelfListener) generatedComponent()).onBookshelfSelected(UnsafeCasts.<BookSourceBookshelf>unsafeCast(this));
    }
  }
}
