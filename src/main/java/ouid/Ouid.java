/*
 * Records at init whether OuidHelper's singleton supports the application context. isEnabled and
 * getOuid throw a RuntimeException until init has run, and getOuid requests the id under the key
 * "OUID".
 */
package ouid;

import android.content.Context;

import ouidcore.OuidHelper;
import ouidcore.OuidState;

public class Ouid {
	public static void init(Context context) {
		OuidState.supported = OuidHelper.Holder.INSTANCE.isSupported(context.getApplicationContext());
		OuidState.initialized = true;
	}
	
	public static boolean isEnabled() {
		if (!OuidState.initialized) {
			throw new RuntimeException("SDK Need Init First!");
		}
		return OuidState.supported;
	}
	
	public static String getOuid(Context context) {
		if (!OuidState.initialized) {
			throw new RuntimeException("SDK Need Init First!");
		}
		return OuidHelper.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
	}
}
