/*
 * Builds the navigation action that opens the authorization web screen for a given URL. Callers
 * use Companion.authorizationWebAction, which wraps the URL in an AuthorizationWebAction.
 * NavController then reads the action id and the argument bundle, which carries the URL under the
 * key "url".
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationNavigation {

    /**
     * Built with a null marker; that constructor does nothing but delegate to the no-argument one.
     */
    public static final NavCompanion Companion = new NavCompanion(null);

    public static final class NavCompanion {

        public NavCompanion() {
        }

        public final NavDirections authorizationWebAction(String url) {
            Intrinsics.checkNotNullParameter(url, "url");

            return new AuthorizationWebAction(url);
        }

        public NavCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class AuthorizationWebAction implements NavDirections {

        public final String url;

        public AuthorizationWebAction(String url) {
            Intrinsics.checkNotNullParameter(url, "url");

            this.url = url;
        }

        @Override
        public int getActionId() {
            // Fixed id that NavController looks up in the navigation graph, so it has to stay in
            // step with the graph's action.
            return 2131296372;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The receiving destination must read the argument under this same key.
            bundle.putString("url", this.url);

            return bundle;
        }

        @Override
        public String toString() {
            return "ActionGlobalAuthorizationWebFragment(url=" + this.url + ")";
        }

        @Override
        public int hashCode() {
            // Hashes only url, which matches equals; two actions for the same URL are equal.
            return this.url.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AuthorizationWebAction)) {
                return false;
            } else {
                AuthorizationWebAction action = (AuthorizationWebAction) other;
                return Intrinsics.areEqual(this.url, action.url);
            }
        }
    }
}
