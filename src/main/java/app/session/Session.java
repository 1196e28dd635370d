/*
 * Holds per-user state for the running app: the Context, the current User, storage folders
 * resolved once in the constructor and the installed version code. signIn and signOut swap the
 * user and report the change to the analytics agent. Methods that build per-user paths or read the
 * profile consult the user on every call, so they follow whoever is signed in at that moment.
 * Equality and hashing use only context and user.
 */
package app.session;

import android.content.Context;

import androidx.core.content.pm.PackageInfoCompat;

import cn.valtatra.reader.model.entity.User;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class Session {

    public final Context context;

    /**
     * Mutable: signIn and signOut replace it, and every user-dependent getter reads it at call
     * time.
     */
    public User user;

    public final File filesDir;

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so this may be null.
     */
    public File devDir;

    public final File fontsDir;

    public final File cacheDir;

    public final long versionCode;

    public Session(Context context, User user) {
        try {
            this.context = context;
            this.user = user;
            filesDir = context.getFilesDir();
            devDir = context.getExternalFilesDir("dev");
            // Prefers the external fonts folder and falls back to a private internal folder that
            // getDir creates when needed.
            File fonts = context.getExternalFilesDir("fonts");
            if (fonts == null) {
                fonts = context.getDir("fonts", Context.MODE_PRIVATE);
            }
            fontsDir = fonts;
            // Same fallback for the cache: external first, then the internal cache folder.
            File cache = context.getExternalCacheDir();
            if (cache == null) {
                cache = context.getCacheDir();
            }
            cacheDir = cache;
            // getLongVersionCode merges versionCode and versionCodeMajor into one long.
            versionCode = PackageInfoCompat.getLongVersionCode(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0));
        } catch (Throwable throwable) {
            // getPackageInfo declares the checked NameNotFoundException; sneakyThrow rethrows it,
            // or any other throwable, unchanged so the constructor needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public final void signIn(User user) {
        this.user = user;
        // The analytics profile id is the uid in decimal, e.g. uid 42 is sent as "42".
        MobclickAgent.onProfileSignIn(String.valueOf(user.getUid()));
    }

    public final void signOut() {
        this.user = User.Companion.getANONYMOUS();
        MobclickAgent.onProfileSignOff();
    }

    public final long getUid2() {
        return user.getUid();
    }

    /**
     * Both getters return the uid of whichever user is current at call time.
     */
    public final long getUid() {
        return getUid2();
    }

    public final File getBooksDir() {
        // Folders are per uid, e.g. uid 42 gives filesDir/books/42; mkdirs runs on every call and
        // leaves an existing folder as it is.
        File file = new File(filesDir, "books/" + user.getUid() + "/");
        file.mkdirs();
        return file;
    }

    public final File getThemesDir() {
        File file = new File(filesDir, "themes/" + user.getUid() + "/");
        file.mkdirs();
        return file;
    }

    public final File getFilesDir() {
        return filesDir;
    }

    public final File getFontsDir() {
        return fontsDir;
    }

    public final File getCacheDir() {
        return cacheDir;
    }

    public final String getUserName() {
        return user.getProfile().getName();
    }

    public final boolean isVip() {
        return user.getProfile().isVipType();
    }

    /**
     * Reads the uid from the profile, not user.getUid(); only a value above 0 counts as logged in.
     */
    public final boolean isLoggedIn() {
        return user.getProfile().getUid() > 0L;
    }

    // Returns null when the id is blank once all slashes are removed
    public final File getBookFile(String bookId) {
        // For example "///" gives null, while "a/b" resolves to booksDir/a/b and creates booksDir
        // on the way.
        return !StringsKt.isBlank(bookId.replace("/", "")) ? new File(getBooksDir(), bookId) : null;
    }

    public final User getUser() {
        return user;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Session)) {
            return false;
        }
        Session session = (Session) other;
        if (!Objects.equals(context, session.context)) {
            return false;
        }
        if (!Objects.equals(user, session.user)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields equals compares, so equal sessions hash alike; e.g. hashes 3
        // and 5 give 3 * 31 + 5 = 98.
        return context.hashCode() * 31 + user.hashCode();
    }

    @Override
    public String toString() {
        return "Session(context=" + context + ", user=" + user + ")";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
