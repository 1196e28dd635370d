package app.profile;

import h8.e;

import javax.inject.Provider;

/**
 * Provider whose get() returns profileViewModelName() on every call.
 */
public final class ProfileViewModelNameProvider implements Provider {
    @Override
    public Object get() {
        return profileViewModelName();
    }

    public static String profileViewModelName() {
        return e.d(ProfileViewModelClassName.getViewModelClassName());
    }
}
