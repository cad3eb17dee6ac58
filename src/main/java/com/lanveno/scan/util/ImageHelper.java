/*
 * A single shared instance wraps Glide 3 in a fluent chain: with(...) picks a RequestManager tied
 * to a context, activity or fragment, load(...) builds a request from a string, file, Uri or
 * resource id, and show(...) adds placeholder, error image, cross-fade, priority and listener,
 * then sends the image to an ImageView or a SimpleTarget. The steps share mGlider and
 * mGlideRequest on that one instance, so the order matters: load is skipped until with has set a
 * manager, and show is skipped until load has made a request. A later with or load from any caller
 * replaces what an earlier chain set.
 */
package com.lanveno.scan.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/*
 * Image load by glide.
 */
public class ImageHelper {

    public static final String TAG = ImageHelper.class.getSimpleName();

    public static final Priority PRIORITY_LOW = Priority.LOW;

    public static final Priority PRIORITY_NORMAL = Priority.NORMAL;

    public static final Priority PRIORITY_HIGH = Priority.HIGH;

    public static final Priority PRIORITY_IMMEDIATE = Priority.IMMEDIATE;

    /*
     * Whether bitmap transformations are applied by default.
     */
    private static final boolean TRANS_ENABLE = false;

    /**
     * Volatile so that the double-checked creation in init() hands other threads a fully built
     * instance.
     */
    private static volatile ImageHelper sInstance = null;

    private RequestManager mGlider;

    private DrawableTypeRequest mGlideRequest;

    /**
     * Both callbacks return false, so Glide keeps its own handling: it shows the error drawable on
     * failure and the loaded drawable on success.
     */
    private RequestListener<Object, GlideDrawable> mRequestListener = new RequestListener<Object, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * This transformation returns the input resource unchanged. The id from getId is taken into
     * Glide 3's cache key, and here it is always TAG.
     */
    private Transformation<Bitmap> mDefaultTransformation = new Transformation<Bitmap>() {
        @Override
        public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
            return resource;
        }

        @Override
        public String getId() {
            return TAG;
        }
    };

    private ImageHelper() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, lets only one of two threads that race on the first call create it.
     */
    public static ImageHelper init() {
        if (sInstance == null) {
            synchronized (ImageHelper.class) {
                if (sInstance == null) {
                    sInstance = new ImageHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns sInstance, which is this object, because the private constructor is called only by
     * init(), so the chain can go on with load(...).
     */
    public ImageHelper with(Context context) {
        mGlider = Glide.with(context);
        return sInstance;
    }

    public ImageHelper with(Activity activity) {
        mGlider = Glide.with(activity);
        return sInstance;
    }

    public ImageHelper with(Fragment fragment) {
        mGlider = Glide.with(fragment);
        return sInstance;
    }

    public ImageHelper with(android.support.v4.app.Fragment fragment) {
        mGlider = Glide.with(fragment);
        return sInstance;
    }

    /**
     * If with has not run, nothing changes and any earlier request stays in mGlideRequest. A later
     * show would then load that earlier source.
     */
    public ImageHelper load(String url) {
        if (mGlider != null) {
            mGlideRequest = mGlider.load(url);
        }
        return sInstance;
    }

    public ImageHelper load(File file) {
        if (mGlider != null) {
            mGlideRequest = mGlider.load(file);
        }
        return sInstance;
    }

    public ImageHelper load(Uri uri) {
        if (mGlider != null) {
            mGlideRequest = mGlider.load(uri);
        }
        return sInstance;
    }

    public ImageHelper load(Integer resourceId) {
        if (mGlider != null) {
            mGlideRequest = mGlider.load(resourceId);
        }
        return sInstance;
    }

    /**
     * Trace: show(view) goes to show(view, 0, 0), then show(view, 0, 0, false, default), then
     * show(view, 0, 0, NORMAL, false, default), and ends in into(view, null, ...).
     */
    public void show(ImageView imageview) {
        show(imageview, 0, 0);
    }

    /**
     * TRANS_ENABLE is false, so the default transformation passed here is never applied.
     */
    public void show(ImageView imageview, int placeholderResId, int errorResId) {
        show(imageview, placeholderResId, errorResId, TRANS_ENABLE, mDefaultTransformation);
    }

    public void show(ImageView imageview, int placeholderResId, int errorResId, boolean enableTrans, Transformation<Bitmap>... forms) {
        show(imageview, placeholderResId, errorResId, PRIORITY_NORMAL, enableTrans, forms);
    }

    public void show(ImageView imageview, int placeholderResId, int errorResId, Priority priority) {
        show(imageview, placeholderResId, errorResId, priority, TRANS_ENABLE, mDefaultTransformation);
    }

    public void show(ImageView imageview, int placeholderResId, int errorResId, Priority priority, boolean enableTrans, Transformation<Bitmap>... forms) {
        into(imageview, null, placeholderResId, errorResId, priority, enableTrans, forms);
    }

    /**
     * On the SimpleTarget path transformations are always off, because TRANS_ENABLE is passed and
     * no forms can be given.
     */
    public void show(SimpleTarget simpleTarget) {
        show(simpleTarget, 0, 0);
    }

    public void show(SimpleTarget simpleTarget, int placeholderResId, int errorResId) {
        show(simpleTarget, placeholderResId, errorResId, PRIORITY_NORMAL);
    }

    public void show(SimpleTarget simpleTarget, int placeholderResId, int errorResId, Priority priority) {
        into(null, simpleTarget, placeholderResId, errorResId, priority, TRANS_ENABLE, mDefaultTransformation);
    }

    public RequestManager getGlider() {
        return mGlider == null ? null :  mGlider;
    }

    /**
     * The listener and settings are added to the current request. bitmapTransform is applied only
     * when enableTrans is true and at least one form is given. An ImageView wins if both targets
     * are set. If neither is set, nothing is started.
     */
    private void into(ImageView view, SimpleTarget simpleTarget, int placeholderResId, int errorResId, Priority priority, boolean enableTrans, Transformation<Bitmap>... forms) {
        if (mGlideRequest != null) {
            DrawableRequestBuilder builder = mGlideRequest.placeholder(placeholderResId).error(errorResId).crossFade().priority(priority).listener(mRequestListener);
            if (enableTrans && forms.length > 0) {
                builder.bitmapTransform(forms);
            }
            if (view != null) {
                builder.into(view);
            } else if (simpleTarget != null) {
                builder.into(simpleTarget);
            }
        }
    }
}
