/*
 * Resolves to the one Size given at construction, returning it at once from size without
 * suspending; equality and hashing follow that Size.
 */
package app.coil;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import coil.size.Size;

public final class FixedSizeResolver implements SizeResolver {
   public final Size size;

   public FixedSizeResolver(Size size) {
      Intrinsics.checkNotNullParameter(size, "size");
      this.size = size;
   }

   @Override
   public Object size(Continuation<? super Size> continuation) {
      return this.size;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FixedSizeResolver)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.size, ((FixedSizeResolver)other).size);
      }
   }

   @Override
   public int hashCode() {
      return this.size.hashCode();
   }

   @Override
   public String toString() {
      // Log output carries the RealSizeResolver prefix, so search for that name rather than the
      // class name.
      return "RealSizeResolver(size=" + this.size + ')';
   }
}
