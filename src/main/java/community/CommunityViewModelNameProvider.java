/*
 * Supplies that view model class name through a javax.inject Provider; checkNotNullFromProvides
 * throws if the value is null.
 */
package community;

import javax.inject.Provider;

public final class CommunityViewModelNameProvider implements Provider {

    public static String getViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CommunityViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getViewModelName();
    }
}
