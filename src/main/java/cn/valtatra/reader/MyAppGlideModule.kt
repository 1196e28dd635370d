/*
 * Gives Glide an app-wide module that keeps every default, since it overrides nothing.
 */
package cn.valtatra.reader

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
