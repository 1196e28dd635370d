package excerpt;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import cn.valtatra.reader.entity.bean.ExcerptBook;

/**
 * Arguments of a book's excerpts: the book, and whether an excerpt is picked and handed back
 * (under "excerpt") instead of only listed.
 */
public final class ExcerptBookDetailArgs implements NavArgs {
    public final ExcerptBook book;
    public final boolean selectable;

    public ExcerptBookDetailArgs(ExcerptBook book, boolean selectable) {
        this.book = book;
        this.selectable = selectable;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("book", book);
        bundle.putBoolean("selectable", selectable);
        return bundle;
    }

    public static ExcerptBookDetailArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ExcerptBookDetailArgs.class.getClassLoader());
        if (!bundle.containsKey("book")) {
            throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
        }
        return new ExcerptBookDetailArgs(bundle.getParcelable("book"), bundle.getBoolean("selectable", false));
    }
}
