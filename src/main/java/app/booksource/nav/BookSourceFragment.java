package app.booksource.nav;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.ui.booksource.BookSource;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link BookSource}: a view-binding fragment that Hilt injects through {@link BookSourceInjector}.
 */
public abstract class BookSourceFragment<VB extends ViewBinding> extends HiltBindingFragment<VB> {
  @Override
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((BookSourceInjector) generatedComponent()).injectBookSource(UnsafeCasts.<BookSource>unsafeCast(this));
    }
  }
}
