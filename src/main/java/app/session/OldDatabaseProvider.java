/*
 * Adapts DatabaseModule.provideOldDatabase to the Provider interface: get() takes a Context from
 * the injected provider and hands it to the static factory, which throws a NullPointerException if
 * the module returns null.
 */
package app.session;

import android.content.Context;

import cn.valtatra.reader.db.OldDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OldDatabaseProvider implements Provider<OldDatabase> {
  private final Provider<Context> contextProvider;

  public OldDatabaseProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OldDatabase get() {
    return provideOldDatabase(contextProvider.get());
  }

  /**
   * Nothing is cached here, so every call runs the module's Room builder again.
   */
  public static OldDatabase provideOldDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOldDatabase(context));
  }
}
