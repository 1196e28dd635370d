/*
 * Measures a view's usable size in pixels and, when no usable size exists yet, suspends a
 * coroutine until a pre-draw pass yields one. measureWidth and measureHeight each pass the layout
 * param, the view's current size and optional padding to measureDimension. computeSize combines
 * the two and returns null unless both are positive. awaitSize returns that size at once when it
 * exists. Otherwise it registers a pre-draw listener that removes itself and resumes the
 * continuation with the first non-null size, and cancellation also removes the listener.
 */
package app.coil;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import coil.size.PixelSize;
import coil.size.Size;

public interface ViewSizeResolverBase<T extends View> extends SizeResolver {
   /**
    * DEFAULT2 names the view factory, separate from the DEFAULT inherited from SizeResolver.
    */
   ViewSizeResolverBase.ViewSizeResolverFactory DEFAULT2 = ViewSizeResolverBase.ViewSizeResolverFactory.INSTANCE;

   boolean isSubtractPadding();

   T getView();

   public static final class ViewSizeResolverFactory {
      public static final ViewSizeResolverBase.ViewSizeResolverFactory INSTANCE = new ViewSizeResolverBase.ViewSizeResolverFactory();

      // bit 2 of the mask marks subtractPadding as omitted, which then defaults to true
      public static ViewSizeResolverBase create$default(ViewSizeResolverBase.ViewSizeResolverFactory factory, View view, boolean subtractPadding, int mask, Object marker) {
         return factory.create(view, (mask & 2) != 0 ? true : subtractPadding);
      }

      public final <T extends View> ViewSizeResolverBase<T> create(T view, boolean subtractPadding) {
         Intrinsics.checkNotNullParameter(view, "view");
         return new ViewSizeResolver<>(view, subtractPadding);
      }
   }

   public static final class ViewSizeResolvers {
      /**
       * Returns the first positive of three candidates: the layout param minus padding, then the
       * view's current size minus padding, then, only for WRAP_CONTENT, the display width or
       * height chosen by hasSize (true means width). Anything else gives -1. With height param 300
       * and padding 20 the result is 280. With MATCH_PARENT (-1), view height 0 and padding 20,
       * the candidates are -21 and -20, and -1 is not -2, so the result is -1.
       */
      public static <T extends View> int measureDimension(ViewSizeResolverBase<T> resolver, int paramSize, int viewSize, int paddingSize, boolean hasSize) {
         int insetParamSize = paramSize - paddingSize;
         if (insetParamSize > 0) {
            return insetParamSize;
         } else {
            int insetViewSize = viewSize - paddingSize;
            if (insetViewSize > 0) {
               return insetViewSize;
            } else {
               int dimension;
               // -2 is WRAP_CONTENT: fall back to the display size
               if (paramSize == -2) {
                  DisplayMetrics displayMetrics = resolver.getView().getContext().getResources().getDisplayMetrics();
                  // The display fallback is used as is, with no padding subtracted.
                  dimension = hasSize ? displayMetrics.widthPixels : displayMetrics.heightPixels;
               } else {
                  dimension = -1;
               }

               return dimension;
            }
         }
      }

      public static <T extends View> int measureHeight(ViewSizeResolverBase<T> resolver) {
         ViewGroup.LayoutParams layoutParams = resolver.getView().getLayoutParams();
         // A view without layout params passes -1, which can never take the WRAP_CONTENT branch,
         // so only its current height minus padding can succeed.
         return measureDimension(resolver, layoutParams != null ? layoutParams.height : -1, resolver.getView().getHeight(), resolver.isSubtractPadding() ? resolver.getView().getPaddingTop() + resolver.getView().getPaddingBottom() : 0, false);
      }

      public static <T extends View> PixelSize computeSize(ViewSizeResolverBase<T> resolver) {
         int width = measureWidth(resolver);
         // Width is measured first and height only when width is positive, so an unlaid view stops
         // after one measurement.
         if (width <= 0) {
            return null;
         } else {
            int height = measureHeight(resolver);
            return height <= 0 ? null : new PixelSize(width, height);
         }
      }

      public static <T extends View> int measureWidth(ViewSizeResolverBase<T> resolver) {
         ViewGroup.LayoutParams layoutParams = resolver.getView().getLayoutParams();
         return measureDimension(resolver, layoutParams != null ? layoutParams.width : -1, resolver.getView().getWidth(), resolver.isSubtractPadding() ? resolver.getView().getPaddingLeft() + resolver.getView().getPaddingRight() : 0, true);
      }

      public static <T extends View> void detachPreDrawListener(ViewSizeResolverBase<T> resolver, ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnPreDrawListener preDrawListener) {
         // A ViewTreeObserver that is no longer alive throws on use, so in that case the listener
         // is removed from the view's current observer instead.
         if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener);
         } else {
            resolver.getView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
         }

      }

      public static <T extends View> Object awaitSize(ViewSizeResolverBase<T> resolver, Continuation<? super Size> continuation) {
         PixelSize size = computeSize(resolver);
         if (size == null) {
            // suspend until the view has been laid out with a usable size
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            CancellableContinuation cont = cancellable;
            // Must run before the cancellation handler is installed and before getResult, so that
            // cancelling the caller's job reaches this continuation.
            cancellable.initCancellability();
            // Captured once and later passed to detachPreDrawListener, which falls back to the
            // view's current observer if this one has died.
            ViewTreeObserver viewTreeObserver = resolver.getView().getViewTreeObserver();
            ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
               // Makes sure the continuation is resumed at most once, even if onPreDraw runs again
               // after a size was found.
               public boolean resumed;

               @Override
               public boolean onPreDraw() {
                  PixelSize size = computeSize(resolver);
                  if (size != null) {
                     ViewTreeObserver observer = viewTreeObserver;
                     Intrinsics.checkNotNullExpressionValue(observer, "viewTreeObserver");
                     // The listener removes itself before resuming, so it stops measuring on later
                     // frames.
                     detachPreDrawListener(resolver, observer, this);
                     if (!this.resumed) {
                        this.resumed = true;
                        // a successful Result is passed as the bare value
                        cont.resumeWith(size);
                     }
                  }

                  // Returning true lets every frame draw, including frames before a size is known.
                  return true;
               }
            };
            viewTreeObserver.addOnPreDrawListener(preDrawListener);

            final class ResumeOnCancellation extends Lambda implements Function1 {
               ResumeOnCancellation() {
                  super(1);
               }

               public final void invoke(Throwable cause) {
                  ViewTreeObserver observer = viewTreeObserver;
                  Intrinsics.checkNotNullExpressionValue(observer, "viewTreeObserver");
                  detachPreDrawListener(resolver, observer, preDrawListener);
               }

               @Override
               public Object invoke(Object cause) {
                  this.invoke((Throwable)cause);
                  return Unit.INSTANCE;
               }
            }

            // If the coroutine is cancelled while waiting, the listener is removed so nothing
            // stays registered on the view.
            cancellable.invokeOnCancellation(new ResumeOnCancellation());
            // Yields the suspended marker until the listener resumes the continuation, and that
            // marker tells the caller's coroutine machinery to suspend.
            Object result = cancellable.getResult();
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
               DebugProbesKt.probeCoroutineSuspended(continuation);
            }

            return result;
         }

         // Fast path: the view already has a usable size, so no listener is registered and the
         // call does not suspend.
         return size;
      }
   }
}
