package app.ui.manage;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;

public final class ManageNavigation {
    /** From the space screen to the environment (API host) screen of ManageActivity's graph. */
    public static NavDirections toEnvironment() {
        return new ActionOnlyNavDirections(R.id.action_manage_space_to_manage_environment);
    }
}
