package app.booksource.nav;

import cn.valtatra.reader.databinding.BookSourcePropertyBinding;
import cn.valtatra.reader.ui.booksource.BookSourceProperty;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link BookSourceProperty}: a view-binding fragment that Hilt injects through {@link BookSourcePropertyListener}.
 */
public abstract class BookSourcePropertyFragment extends HiltBindingFragment<BookSourcePropertyBinding> {
  @Override
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((BookSourcePropertyListener) generatedComponent()).onBookSourceProperty(UnsafeCasts.<BookSourceProperty>unsafeCast(this));
    }
  }
}
