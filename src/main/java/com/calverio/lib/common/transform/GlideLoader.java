/*
 * Lazily built singleton that loads images into an ImageView through Glide. Shared RequestOptions
 * made in the constructor give a default square image as placeholder and error, center crop, and
 * no memory or disk caching; loadResource, loadUrl and loadUrlWithPlaceholder apply them.
 * loadUrlDefault and loadRoundedUrl build their own options per call, so their settings never
 * touch the shared set.
 */
package com.calverio.lib.common.transform;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calverio.lib.R;

public class GlideLoader {
    private static GlideLoader instance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls still share one
     * instance.
     */
    public static GlideLoader getInstance() {
        if (instance == null) {
            synchronized (GlideLoader.class) {
                if (instance == null) {
                    instance = new GlideLoader();
                }
            }
        }
        return instance;
    }

    private RequestOptions options;

    private GlideLoader() {
        options = new RequestOptions();
        options.placeholder(R.drawable.ic_img_default_square);
        options.error(R.drawable.ic_img_default_square);
        options.centerCrop();
        // With both caches skipped, every load fetches and decodes the source again.
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);

    }


    public void loadResource(@NonNull Context context, @Nullable @DrawableRes Integer drawableRes, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(drawableRes)
                .apply(options)
                .into(imageView);
    }

    public void loadUrl(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * placeholderRes goes to placeholder and error after the shared options are applied. On a
     * request, later settings replace earlier ones, and only for this load.
     */
    public void loadUrlWithPlaceholder(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,@NonNull int placeholderRes) {
        Glide.with(context)
                .load(url)
                .apply(options)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }


    public void loadUrlDefault(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // A fresh options set for each call that never calls centerCrop(), unlike the shared one.
        RequestOptions options = new RequestOptions();

        options.placeholder(R.drawable.ic_img_default_square);
        options.error(R.drawable.ic_img_default_square);
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadRoundedUrl(@NonNull Context context, @NonNull String url,int radius, @NonNull ImageView imageView) {

        // Per-call options; no disk strategy is set here, so Glide's default disk caching applies
        // to rounded loads, unlike the other methods.
        RequestOptions options = new RequestOptions();

        // radius is in dp; RoundedTransformation converts it, so 8 on a density-2 screen gives
        // 16-pixel corners, and its own center crop takes the place of centerCrop.
        options.transform(new RoundedTransformation(radius));
        options.placeholder(R.drawable.ic_img_default_square);
        options.error(R.drawable.ic_img_default_square);
        options.skipMemoryCache(true);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


}
