/*
 * Single-method callback interface that is handed an Exp instance.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.Exp;

public interface ExpListener {
    void onExp(Exp clazz);
}
