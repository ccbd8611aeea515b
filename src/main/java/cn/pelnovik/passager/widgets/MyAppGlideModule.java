package cn.pelnovik.passager.widgets;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its presence makes Glide's annotation processor generate GlideApp (and
 * its request classes) in this package; it keeps Glide's default options.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
