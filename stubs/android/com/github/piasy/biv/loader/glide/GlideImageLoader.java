// Stand-in for BigImageViewer's Glide loader: loads an image URI into an ImageView with Glide,
// showing the given drawable (may be null) until it has loaded.
package com.github.piasy.biv.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideImageLoader {
    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context.getApplicationContext());
    }

    public void loadImage(Uri uri, ImageView target, Drawable progress) {
        Glide.with(context).load(uri).placeholder(progress).dontAnimate().into(target);
    }
}
