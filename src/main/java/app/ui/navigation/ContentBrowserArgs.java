/*
 * Navigation arguments for the content browser: a required content string and a required Point
 * offset. toBundle stores content with putString and stores offset as Parcelable or Serializable,
 * depending on Point's type at run time. fromBundle, through Companion, throws
 * IllegalArgumentException when either key is absent or null.
 */
package app.ui.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import cn.valtatra.reader.entity.bean.Point;

import java.io.Serializable;

public final class ContentBrowserArgs implements NavArgs {
  /**
   * Holds the parsing logic; the static fromBundle on the outer class forwards to it.
   */
  public static final Companion Companion = new Companion();

  @NonNull
  public final String content;

  @NonNull
  public final Point offset;

  public ContentBrowserArgs(@NonNull String content, @NonNull Point offset) {
    this.content = content;
    this.offset = offset;
  }

  @NonNull
  public String getContent() {
    return this.content;
  }

  @NonNull
  public Point getOffset() {
    return this.offset;
  }

  @SuppressWarnings("CastToNonNullAsserted")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A String goes straight into the bundle, so content needs no type check, unlike offset.
    __result.putString("content", this.content);
    // If Point implements neither interface, toBundle throws UnsupportedOperationException instead
    // of returning a partial bundle.
    if (Parcelable.class.isAssignableFrom(Point.class)) {
      __result.putParcelable("offset", (Parcelable) (Object) this.offset);
    } else if (Serializable.class.isAssignableFrom(Point.class)) {
      __result.putSerializable("offset", (Serializable) (Object) this.offset);
    } else {
      throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return __result;
  }

  @NonNull
  public static ContentBrowserArgs fromBundle(@NonNull Bundle bundle) {
    return ContentBrowserArgs.Companion.fromBundle(bundle);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof ContentBrowserArgs)) {
      return false;
    }
    ContentBrowserArgs that = (ContentBrowserArgs) object;
    // The null-safe comparison tolerates nulls even though both fields are annotated non-null.
    if (this.content == null ? that.content != null : !this.content.equals(that.content)) {
      return false;
    }
    if (this.offset == null ? that.offset != null : !this.offset.equals(that.offset)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example with content hash 10 and offset hash 2: 31*0+10 gives 10, then 31*10+2 gives
    // 312.
    int result = 0;
    result = 31 * result + (this.content != null ? content.hashCode() : 0);
    result = 31 * result + (this.offset != null ? offset.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ContentBrowserArgs(content=" + this.content
        + ", offset=" + this.offset
        + ")";
  }

  public static final class Companion {
    @NonNull
    public final ContentBrowserArgs fromBundle(@NonNull Bundle bundle) {
      // The class loader is set so that a stored Point can be restored.
      bundle.setClassLoader(ContentBrowserArgs.class.getClassLoader());
      String content;
      if (bundle.containsKey("content")) {
        // getString gives null when the stored value is not a String, so a wrong-typed value ends
        // up in the null check below.
        content = bundle.getString("content");
        if (content == null) {
          throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
        }
      } else {
        throw new IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue");
      }
      Point offset;
      if (bundle.containsKey("offset")) {
        if (Parcelable.class.isAssignableFrom(Point.class) || Serializable.class.isAssignableFrom(Point.class)) {
          // The untyped get is cast, so a non-Point value under "offset" throws
          // ClassCastException.
          offset = (Point) bundle.get("offset");
        } else {
          throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        throw new IllegalArgumentException("Required argument \"offset\" is missing and does not have an android:defaultValue");
      }
      // A key that is present but null is refused with its own message, separate from the
      // missing-key case.
      if (offset == null) {
        throw new IllegalArgumentException("Argument \"offset\" is marked as non-null but was passed a null value.");
      }
      return new ContentBrowserArgs(content, offset);
    }
  }
}
