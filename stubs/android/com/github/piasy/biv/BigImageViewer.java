// Stand-in for BigImageViewer's set-up class: keeps the image loader that BigImageView uses.
package com.github.piasy.biv;

import com.github.piasy.biv.loader.glide.GlideImageLoader;

public final class BigImageViewer {
    private static GlideImageLoader loader;

    private BigImageViewer() {
    }

    public static void initialize(GlideImageLoader imageLoader) {
        loader = imageLoader;
    }

    public static GlideImageLoader imageLoader() {
        if (loader == null) {
            throw new IllegalStateException("BigImageViewer.initialize was not called");
        }
        return loader;
    }
}
