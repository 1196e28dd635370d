package app.booksource.nav;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.booksource.BookPolymericSource;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link BookPolymericSource}: a view-binding fragment that Hilt injects through {@link BookPolymericSourceInjector}.
 */
public abstract class BookPolymericSourceFragment<VB extends ViewBinding> extends HiltBindingFragment<VB> {
  @Override
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((BookPolymericSourceInjector) generatedComponent()).injectBookPolymericSource(UnsafeCasts.<BookPolymericSource>unsafeCast(this));
    }
  }
}
