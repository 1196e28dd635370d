/*
 * Resolves an image target size to the full display size in pixels. The metrics are read from the
 * context's resources on each call to size, so the result reflects the metrics current at that
 * moment and the call never suspends. Two resolvers are equal when their contexts are equal.
 */
package app.coil;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import coil.size.PixelSize;
import coil.size.Size;

public final class DisplaySizeResolver implements SizeResolver {
   public final Context context;

   public DisplaySizeResolver(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   @Override
   public Object size(Continuation<? super Size> continuation) {
      DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
      // The PixelSize is returned directly instead of the suspended marker; a 1080 by 2340 display
      // yields PixelSize(1080, 2340).
      return new PixelSize(dm.widthPixels, dm.heightPixels);
   }

   @Override
   public String toString() {
      return "DisplaySizeResolver(context=" + this.context + ")";
   }

   @Override
   public int hashCode() {
      return this.context.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof DisplaySizeResolver) ? false : Intrinsics.areEqual(this.context, ((DisplaySizeResolver)other).context);
      }
   }
}
