package jb.activity.mbook.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target of an activity banner: the loaded picture goes into imageView, and the banner's
 * layout, which the caller shows before the load, is hidden again when the picture fails to load.
 */
public class ActivityBannerTarget extends SimpleTarget<Bitmap> {
    private final ImageView imageView;
    private final View bannerLayout;

    /**
     * activityId names the banner's activity; the callers keep their own records of it, so the
     * target needs only the two views.
     */
    public ActivityBannerTarget(String activityId, ImageView imageView, View bannerLayout) {
        this.imageView = imageView;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        bannerLayout.setVisibility(View.GONE);
    }
}
