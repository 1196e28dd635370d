/*
 * Adapts DatabaseModule.provideAppDatabase to the Provider interface: get() takes a Context from
 * the injected provider and hands it to the static factory, which throws a NullPointerException if
 * the module returns null.
 */
package app.session;

import android.content.Context;

import cn.valtatra.reader.db.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseProvider implements Provider<AppDatabase> {
  private final Provider<Context> contextProvider;

  public AppDatabaseProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(contextProvider.get());
  }

  /**
   * Nothing is cached here, so every call runs the module's Room builder again.
   */
  public static AppDatabase provideAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context));
  }
}
