/*
 * Sits between the injection graph and SessionModule.providePaint, wiring three inputs into one
 * ReaderPaint. get() resolves the Context, Session and AppDatabase in that order and passes them
 * to the static factory, whose null check throws a NullPointerException if the module returns
 * null.
 */
package app.session;

import android.content.Context;

import app.paint.ReaderPaint;

import cn.valtatra.reader.db.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ReaderPaint built by SessionModule.providePaint. Each get() pulls fresh values
 * from all three providers.
 */
public final class RepositoryProvider implements Provider<ReaderPaint> {
  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppDatabase> dbProvider;

  public RepositoryProvider(Provider<Context> contextProvider, Provider<Session> sessionProvider,
      Provider<AppDatabase> dbProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReaderPaint get() {
    return provideRepository(contextProvider.get(), sessionProvider.get(), dbProvider.get());
  }

  /**
   * Callers that already hold the three values can use this directly; the arguments are passed on
   * unchecked, and only the result is null-checked.
   */
  public static ReaderPaint provideRepository(Context context, Session session, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(SessionModule.INSTANCE.providePaint(context, session, db));
  }
}
