/*
 * Holds shared DiffUtil item callbacks that decide, per item type, which field gives an item its
 * identity and which fields count as its contents. calculateDiff wraps any of these callbacks,
 * together with an old and a new list, into a positional DiffUtil.Callback. Adapters get the
 * callbacks through the accessor methods. Every callback is a stateless static singleton, so one
 * instance can serve any number of lists.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import cn.valtatra.transcode.entity.BookResource;
import cn.valtatra.transcode.entity.Chapter;
import cn.valtatra.transcode.entity.Rank;
import cn.valtatra.transcode.entity.SearchResult;

import java.io.File;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DiffCallbacks {

    /**
     * The ints are unboxed before comparing, so two distinct Integer objects with equal values
     * still match.
     */
    public static final DiffUtil.ItemCallback<Integer> intItemCallback = new DiffUtil.ItemCallback<Integer>() {
        @Override
        public boolean areItemsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
            return oldItem.intValue() == newItem.intValue();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
            return oldItem.intValue() == newItem.intValue();
        }
    };

    public static final DiffUtil.ItemCallback<String> stringItemCallback = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            // Intrinsics.areEqual is Kotlin's null-tolerant equals, so this is plain string
            // equality.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    /**
     * The Integer is the identity and the String is the content. For example, (3,"a") and (3,"b")
     * are the same item with changed contents, so the row is rebound rather than removed and
     * reinserted.
     */
    public static final DiffUtil.ItemCallback<Pair<Integer, String>> pairItemCallback = new DiffUtil.ItemCallback<Pair<Integer, String>>() {
        @Override
        public boolean areItemsTheSame(@NonNull Pair<Integer, String> oldItem, @NonNull Pair<Integer, String> newItem) {
            return oldItem.getFirst().intValue() == newItem.getFirst().intValue();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Pair<Integer, String> oldItem, @NonNull Pair<Integer, String> newItem) {
            return Intrinsics.areEqual(oldItem.getSecond(), newItem.getSecond());
        }
    };

    public static final DiffUtil.ItemCallback<File> fileItemCallback = new DiffUtil.ItemCallback<File>() {
        @Override
        public boolean areItemsTheSame(@NonNull File oldItem, @NonNull File newItem) {
            // Files are compared by absolute path only, so a file whose bytes change on disk is
            // never reported as changed.
            return Intrinsics.areEqual(oldItem.getAbsolutePath(), newItem.getAbsolutePath());
        }

        @Override
        public boolean areContentsTheSame(@NonNull File oldItem, @NonNull File newItem) {
            return Intrinsics.areEqual(oldItem.getAbsolutePath(), newItem.getAbsolutePath());
        }
    };

    public static final DiffUtil.ItemCallback<Chapter> chapterItemCallback = new DiffUtil.ItemCallback<Chapter>() {
        @Override
        public boolean areItemsTheSame(@NonNull Chapter oldItem, @NonNull Chapter newItem) {
            // An item is identified by its name and url together, so a renamed chapter counts as a
            // removal plus an insertion.
            return Intrinsics.areEqual(oldItem.getName(), newItem.getName())
                    && Intrinsics.areEqual(oldItem.getUrl(), newItem.getUrl());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Chapter oldItem, @NonNull Chapter newItem) {
            // Only the vip flag counts as content, so other field changes on a matching chapter do
            // not trigger a rebind.
            return oldItem.getVip() == newItem.getVip();
        }
    };

    public static final DiffUtil.ItemCallback<Rank> rankItemCallback = new DiffUtil.ItemCallback<Rank>() {
        @Override
        public boolean areItemsTheSame(@NonNull Rank oldItem, @NonNull Rank newItem) {
            // The title's key is the identity and its value is the content.
            return Intrinsics.areEqual(oldItem.getTitle().getKey(), newItem.getTitle().getKey());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Rank oldItem, @NonNull Rank newItem) {
            return Intrinsics.areEqual(oldItem.getTitle().getValue(), newItem.getTitle().getValue());
        }
    };

    public static final DiffUtil.ItemCallback<SearchResult> searchResultItemCallback = new DiffUtil.ItemCallback<SearchResult>() {
        @Override
        public boolean areItemsTheSame(@NonNull SearchResult oldItem, @NonNull SearchResult newItem) {
            // Results are matched by name; a changed author marks the row as changed.
            return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SearchResult oldItem, @NonNull SearchResult newItem) {
            return Intrinsics.areEqual(oldItem.getAuthor(), newItem.getAuthor());
        }
    };

    public static final DiffUtil.ItemCallback<BookResource> bookResourceItemCallback = new DiffUtil.ItemCallback<BookResource>() {
        @Override
        public boolean areItemsTheSame(@NonNull BookResource oldItem, @NonNull BookResource newItem) {
            // Resources are identified by source URL. Contents only differ when the chapter count
            // changes, so 10 versus 12 chapters rebinds the row, while an edit that keeps the
            // count at 10 does not.
            return Intrinsics.areEqual(oldItem.getSourceUrl(), newItem.getSourceUrl());
        }

        @Override
        public boolean areContentsTheSame(@NonNull BookResource oldItem, @NonNull BookResource newItem) {
            return oldItem.getChapters().size() == newItem.getChapters().size();
        }
    };

    @NonNull
    public static <T> DiffUtil.DiffResult calculateDiff(@NonNull List<? extends T> receiver, @NonNull List<? extends T> list, @NonNull DiffUtil.ItemCallback<T> itemCallback) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return receiver.size();
            }

            @Override
            public int getNewListSize() {
                return list.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return itemCallback.areItemsTheSame(receiver.get(oldItemPosition), list.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return itemCallback.areContentsTheSame(receiver.get(oldItemPosition), list.get(newItemPosition));
            }

        });
    }

    /**
     * Each accessor returns the shared static callback instead of creating a new one.
     */
    @NonNull
    public static DiffUtil.ItemCallback<Integer> intCallback() {
        return intItemCallback;
    }

    @NonNull
    public static DiffUtil.ItemCallback<String> stringCallback() {
        return stringItemCallback;
    }

    @NonNull
    public static DiffUtil.ItemCallback<Pair<Integer, String>> pairCallback() {
        return pairItemCallback;
    }

    @NonNull
    public static DiffUtil.ItemCallback<File> fileCallback() {
        return fileItemCallback;
    }

    @NonNull
    public static DiffUtil.ItemCallback<Chapter> chapterCallback() {
        return chapterItemCallback;
    }

    @NonNull
    public static DiffUtil.ItemCallback<Rank> rankCallback() {
        return rankItemCallback;
    }

    @NonNull
    public static DiffUtil.ItemCallback<SearchResult> searchResultCallback() {
        return searchResultItemCallback;
    }

    @NonNull
    public static DiffUtil.ItemCallback<BookResource> bookResourceCallback() {
        return bookResourceItemCallback;
    }

}
