/*
 * Base for repositories that answer user and storage queries by passing each getter through to the
 * Session given at construction, which must not be null.
 */
package repository;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import app.session.Session;

public abstract class BaseRepository {

    public final Session session;

    public BaseRepository(final Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    public final long getUid() {
        return session.getUid();
    }

    public final File getFilesDir() {
        return session.getBooksDir();
    }

    public final File getCacheDir() {
        return session.getCacheDir();
    }

    public final String getProfileName() {
        return session.getUser().getProfile().getName();
    }

    public final boolean isVip() {
        return session.getUser().getProfile().isVipType();
    }

    /**
     * A profile uid of zero or below counts as logged out; this reads the profile's uid, not the
     * session uid that getUid returns.
     */
    public final boolean isLoggedIn() {
        return session.getUser().getProfile().getUid() > 0L;
    }

    public final File getDownloadDir() {
        return session.getThemesDir();
    }
}
