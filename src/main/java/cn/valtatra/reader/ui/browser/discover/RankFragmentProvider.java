/*
 * A no-argument function that returns the fragment it was given; RankCategoriesFragment uses it as
 * the owner producer for its view-model store.
 */
package cn.valtatra.reader.ui.browser.discover;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public RankFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
