package app.booksource.nav;

import cn.valtatra.reader.databinding.BookSourceLoginBinding;
import cn.valtatra.reader.ui.booksource.BookSourceLogin;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link BookSourceLogin}: a view-binding fragment that Hilt injects through {@link BookSourceLoginListener}.
 */
public abstract class BookSourceLoginFragment extends HiltBindingFragment<BookSourceLoginBinding> {
  @Override
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((BookSourceLoginListener) generatedComponent()).onBookSourceLogin(UnsafeCasts.<BookSourceLogin>unsafeCast(this));
    }
  }
}
