/*
 * Supplies the inject hook of the excerpt base: the fragment component, cast to
 * FragmentMembersInjector, injects this fragment, and the cast assumes the instance is an
 * ExcerptBookDetail.
 */
package excerpt;

import cn.valtatra.reader.databinding.ExcerptBookDetailBinding;
import cn.valtatra.reader.ui.profile.excerpt.ExcerptBookDetail;

import fragment.FragmentMembersInjector;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of ExcerptBookDetail. */
public abstract class HiltExcerptBookDetailFragment extends HiltExcerptFragment<ExcerptBookDetailBinding> {
    @Override
    public void inject(Object component) {
        ((FragmentMembersInjector) component).injectExcerptBookDetail((ExcerptBookDetail) UnsafeCasts.unsafeCast(this));
    }
}
