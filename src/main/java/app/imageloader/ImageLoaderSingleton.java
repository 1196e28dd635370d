/*
 * Hands out one shared coil ImageLoader. getImageLoader returns the cached loader when one is set
 * and otherwise falls through to the synchronized buildImageLoader. That method rechecks the cache
 * under the lock before building.
 */
package app.imageloader;

import android.content.Context;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderSingleton {
   public static final ImageLoaderSingleton INSTANCE = new ImageLoaderSingleton();
   public static ImageLoader imageLoader;
   public static ImageLoaderFactory imageLoaderFactory;

   public static final ImageLoader getImageLoader(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ImageLoader o = imageLoader;
      return o == null ? INSTANCE.buildImageLoader(context) : o;
   }

   // Uses the configured factory first, then the Application if it is a factory, else a default loader.
   public final synchronized ImageLoader buildImageLoader(Context context) {
      ImageLoader current = imageLoader;
      if (current == null) {
         ImageLoaderFactory factory = imageLoaderFactory;
         ImageLoader created;
         if (factory == null) {
            created = null;
         } else {
            created = factory.newImageLoader();
         }
         // A source that yields null falls through to the next one, and
         // ImageLoader.Companion.create is the last resort.
         if (created == null) {
            Context applicationContext = context.getApplicationContext();
            ImageLoaderFactory appFactory;
            if (applicationContext instanceof ImageLoaderFactory) {
               appFactory = (ImageLoaderFactory) applicationContext;
            } else {
               appFactory = null;
            }
            if (appFactory == null) {
               created = null;
            } else {
               created = appFactory.newImageLoader();
            }
            if (created == null) {
               created = ImageLoader.Companion.create(context);
            }
         }
         // The factory is cleared once a loader is stored, so later calls return the cached loader
         // without consulting any factory.
         imageLoaderFactory = null;
         imageLoader = created;
         return created;
      }

      return current;
   }
}
