package booksource;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments for the web page destination: one required String under the key "url".
 */
public final class BookSourceAuthArgs implements NavArgs {
  public final String url;

  public BookSourceAuthArgs(String argurl) {
    this.url = argurl;
  }

  public final String getUrl() {
    return this.url;
  }

  public final Bundle toBundle() {
    Bundle result = new Bundle();
    result.putString("url", this.url);
    return result;
  }

  public static BookSourceAuthArgs fromBundle(Bundle bundle) {
    if (!bundle.containsKey("url")) {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return new BookSourceAuthArgs(bundle.getString("url"));
  }
}
