/*
 * Supplies the LruCache built by DatabaseModule through the Provider interface; it needs no
 * inputs, so get() just calls the static factory, which rejects a null result.
 */
package app.session;

import androidx.collection.LruCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider implements Provider<LruCache<String, Object>> {
  @Override
  public LruCache<String, Object> get() {
    return provideLruCache();
  }

  public static LruCache<String, Object> provideLruCache() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLruCache());
  }
}
