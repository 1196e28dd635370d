/*
 * Provider that returns the ProfileViewModel class name from ProfileViewModelClassName, checked
 * non-null through dagger's Preconditions.
 */
package app.profile;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileViewModelNameProvider implements Provider {
    @Override
    public Object get() {
        return profileViewModelName();
    }

    public static String profileViewModelName() {
        return Preconditions.checkNotNullFromProvides(ProfileViewModelClassName.getViewModelClassName());
    }
}
