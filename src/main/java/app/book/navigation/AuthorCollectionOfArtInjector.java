/*
 * Declares the one call a DI component uses to inject AuthorCollectionOfArt.
 */
package app.book.navigation;

import cn.valtatra.reader.ui.book.AuthorCollectionOfArt;

public interface AuthorCollectionOfArtInjector {
  void injectAuthorCollectionOfArt(AuthorCollectionOfArt arg0);
}
