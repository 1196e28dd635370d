/*
 * Resolves the size of one view, optionally minus its padding, through
 * ViewSizeResolverBase.ViewSizeResolvers.awaitSize. That call returns at once when the view
 * already has a usable size and otherwise waits for a pre-draw pass. Equality, hashing and
 * toString use both the view and the padding flag.
 */
package app.coil;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import coil.size.Size;

public final class ViewSizeResolver<T extends View> implements ViewSizeResolverBase<T> {
   public final T view;
   public final boolean subtractPadding;

   public ViewSizeResolver(T view, boolean subtractPadding) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.subtractPadding = subtractPadding;
   }

   @Override
   public T getView() {
      return this.view;
   }

   @Override
   public boolean isSubtractPadding() {
      return this.subtractPadding;
   }

   @Override
   public Object size(Continuation<? super Size> continuation) {
      return ViewSizeResolverBase.ViewSizeResolvers.awaitSize(this, continuation);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ViewSizeResolver) {
         ViewSizeResolver otherResolver = (ViewSizeResolver)other;
         if (Intrinsics.areEqual(this.getView(), otherResolver.getView()) && this.isSubtractPadding() == otherResolver.isSubtractPadding()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // The view's hash times 31 plus the flag's hash, over the same two fields that equals
      // compares.
      return this.getView().hashCode() * 31 + Boolean.hashCode(this.isSubtractPadding());
   }

   @Override
   public String toString() {
      // Log output carries the RealViewSizeResolver prefix, not the class name.
      return "RealViewSizeResolver(view=" + this.getView() + ", subtractPadding=" + this.isSubtractPadding() + ')';
   }
}
