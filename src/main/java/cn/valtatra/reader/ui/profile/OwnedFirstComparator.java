package cn.valtatra.reader.ui.profile;

import cn.valtatra.reader.entity.bean.Medal;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders owned medals before the ones not owned yet
public final class OwnedFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // The arguments are swapped, so true sorts before false: owned medals come first. A
        // non-Medal element causes a ClassCastException.
        return ComparisonsKt.compareValues(Boolean.valueOf(((Medal) t2).getOwner()), Boolean.valueOf(((Medal) t).getOwner()));
    }
}
