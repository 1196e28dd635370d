/*
 * Contract for supplying a target Size through a suspending call. DEFAULT exposes a factory that
 * wraps a fixed Size in a FixedSizeResolver.
 */
package app.coil;

import androidx.annotation.MainThread;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import coil.size.Size;

public interface SizeResolver {
   SizeResolver.SizeResolverFactory DEFAULT = SizeResolver.SizeResolverFactory.INSTANCE;

   /**
    * Returns either a Size or the coroutine suspended marker, the Java shape of a Kotlin suspend
    * function. Callers must be on the main thread.
    */
   @MainThread
   Object size(Continuation<? super Size> continuation);

   public static final class SizeResolverFactory {
      public static final SizeResolver.SizeResolverFactory INSTANCE = new SizeResolver.SizeResolverFactory();

      public final SizeResolver create(Size size) {
         Intrinsics.checkNotNullParameter(size, "size");
         return (SizeResolver)(new FixedSizeResolver(size));
      }
   }
}
