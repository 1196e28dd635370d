package cn.valtatra.reader.view.profile;

import cn.valtatra.reader.model.Medal;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Sorts owned medals before the ones not yet owned
public final class MedalOwnedComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // The arguments are swapped: compareValues(false, true) is negative, so an owned medal
        // sorts first.
        return ComparisonsKt.compareValues(((Medal) b).getOwner(), ((Medal) a).getOwner());
    }
}
