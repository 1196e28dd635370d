/*
 * Supplies a Session through the Provider interface: get() takes a Context and an AppDatabase from
 * the injected providers and passes them to SessionModule.provideSession. The static factory
 * rejects a null result, and nothing is cached, so each get() asks the module again.
 */
package app.session;

import android.content.Context;

import cn.valtatra.reader.db.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionProvider implements Provider<Session> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> dbProvider;

  public SessionProvider(Provider<Context> contextProvider, Provider<AppDatabase> dbProvider) {
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public Session get() {
    return provideSession(contextProvider.get(), dbProvider.get());
  }

  public static Session provideSession(Context context, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.provideSession(context, db));
  }
}
