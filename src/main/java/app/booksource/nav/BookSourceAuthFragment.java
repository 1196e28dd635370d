package app.booksource.nav;

import cn.valtatra.reader.databinding.BookSourceAuthBinding;
import cn.valtatra.reader.ui.booksource.BookSourceAuth;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link BookSourceAuth}: a view-binding fragment that Hilt injects through {@link BookSourceAuthInjector}.
 */
public abstract class BookSourceAuthFragment extends HiltBindingFragment<BookSourceAuthBinding> {
  @Override
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((BookSourceAuthInjector) generatedComponent()).injectBookSourceAuth(UnsafeCasts.<BookSourceAuth>unsafeCast(this));
    }
  }
}
