package fragment;

import cn.valtatra.reader.ui.profile.excerpt.ExcerptBooks;

/**
 * Implemented by the fragment component to inject ExcerptBooks.
 */
public interface FragmentInjector {
  void injectExcerptBooks(ExcerptBooks fragment);
}
