/*
 * Moves the robot destination's single text argument into and out of a Bundle under the key
 * "text", and rejects a bundle without that key.
 */
package robot;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments for the robot destination: one required String under the key "text".
 */
public final class RobotFragmentArgs implements NavArgs {
  public final String text;

  public RobotFragmentArgs(String argtext) {
    this.text = argtext;
  }

  public final String getText() {
    return this.text;
  }

  public final Bundle toBundle() {
    Bundle result = new Bundle();
    result.putString("text", this.text);
    return result;
  }

  public static RobotFragmentArgs fromBundle(Bundle bundle) {
    // Only an absent key fails here. A key stored with a null value passes this check, so text can
    // still come out null.
    if (!bundle.containsKey("text")) {
      throw new IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue");
    }
    return new RobotFragmentArgs(bundle.getString("text"));
  }
}
