/*
 * Wraps Glide image loading behind a lazily created singleton with no state of its own. Every
 * load, pause, resume and cache method first checks SystemUtils.isDestroy(context) and silently
 * does nothing when it reports true, so no request starts for a destroyed context. Each load
 * builds one Glide request chain from a URL or resource id. The chain adds an error or placeholder
 * image, priority, disk caching, a thumbnail scale or a fixed size, and ends in an ImageView or a
 * SimpleTarget callback.
 */
package com.weltetro.garbage.othermodule.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.weltetro.common.utils.SystemUtils;
import com.weltetro.garbage.R;

/**
 * 功能描述：Glide辅助类
 *
 */
public class GlideManager {

    /**
     * The default error image is a transparent color, so a failed load leaves the view empty
     * rather than showing an icon.
     */
    public static final int placeholderSoWhite = R.color.transparent; //默认占位图
    public static final int errorSoWhite = R.color.transparent;//默认错误图

    private static GlideManager mInstance;

    private GlideManager() {

    }

    /**
     * The second null check inside the class lock stops two threads that both passed the first
     * check from each creating an instance.
     */
    public static GlideManager getInstance() {
        if (mInstance == null) {
            synchronized (GlideManager.class) {
                if (mInstance == null) {
                    mInstance = new GlideManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 功能描述：加载图片,根据url加载，图片获取失败的时候会显SoWhite图
     *
     * @param context
     * @param imageView
     * @param url
     */
    public void loadImage(final Context context, final ImageView imageView, final String url){
        // Only an error image is set here, with no placeholder; priority and disk caching keep
        // Glide's defaults.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .error(errorSoWhite)
                .into(imageView);
    }
    /**
     * 功能描述：加载图片
     *
     * @param context
     * @param imageView
     * @param url 图片url
     * @param placeholderId 占位图的资源id
     * @param errorId 错误图的资源id
     */
    public  void loadImage(final Context context,  final ImageView imageView, final String url, final int placeholderId, final int errorId){
        // The caller supplies both resource ids, so the shared transparent defaults are not used
        // here.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .error(errorId)
                .placeholder(placeholderId)
                .into(imageView);
    }
    /**
     * 功能描述：加载图片为Bitmap，结果回调给targetCallback
     *
     * @param context
     * @param url
     * @param targetCallback 接收Bitmap的SimpleTarget
     */
    public void loadImage(final Context context, final String url, final SimpleTarget targetCallback){
        // asBitmap makes Glide decode to a Bitmap and hand it to the raw SimpleTarget instead of
        // binding it to a view.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .asBitmap()
                .into(targetCallback);
    }

    static class Contants {
        public static final int BLUR_VALUE = 20;
        public static final int CORNER_RADIUS = 20;
        /**
         * Thumbnail size multiplier used by the thumbnail loaders; 0.5 makes Glide load a preview
         * at half the target size first.
         */
        public static final float THUMB_SIZE = 0.5f;
    }

    /**
     * 加载图片，使用磁盘缓存
     * @param url
     * @param imageView
     */
    public void loadImageWidthFade(final Context context, final ImageView imageView, final String url){
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so a later load of the same URL can skip the network.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .error(errorSoWhite)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片，支持缩略图
     * @param context
     * @param imageView
     * @param url
     */
    public void loadThumbnailImage(final Context context,  final ImageView imageView, final String url){
        // With thumbnail(0.5f), a 400x300 target first gets a 200x150 preview, which the full
        // image replaces when it arrives.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .error(errorSoWhite)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(Contants.THUMB_SIZE)
                .into(imageView);
    }

    /**
     * 加载图片,根据指定的尺寸加载图片
     * @param imageView
     * @param url
     * @param width
     * @param height
     */
    public void loadOverrideImage(final Context context, final ImageView imageView, final String url, int width, int height){
        // override fixes the decoded size in pixels instead of using the view's measured size; for
        // example, 100 and 100 give a 100x100 bitmap.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .error(errorSoWhite)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .into(imageView);
    }


    /**
     * 加载图片,根据指定的尺寸加载图片
     * @param imageView
     * @param url
     * @param placeholderId
     * @param errorId
     * @param width
     * @param height
     */
    public void loadOverrideImage(final Context context, final ImageView imageView, final String url, int placeholderId, int errorId, int width, int height){
        // Same as the sized load above, but with caller-supplied placeholder and error resource
        // ids.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .error(errorId)
                .placeholder(placeholderId)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .into(imageView);
    }

    /**
     * 加载图片为Bitmap，结果回调给simpleTarget
     *
     * @param context
     * @param url       图片url
     * @param simpleTarget 返回Bitmap
     */
    public void loadBitmapSync(final Context context, final String url, final SimpleTarget<Bitmap> simpleTarget) {
        // The request still runs asynchronously, and the Bitmap reaches simpleTarget only when
        // decoding completes.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .asBitmap()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(simpleTarget);
    }

    /**
     * 加载动图
     * @param context
     * @param imageView
     * @param url
     */
    public void loadGifImage(final Context context,  final ImageView imageView, final String url){
        // asGif forces decoding as an animated GIF; if loading fails, the transparent error image
        // is shown.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .asGif()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(errorSoWhite)
                .into(imageView);
    }

    /**
     * 加载动图，支持缩略图
     * @param context
     * @param imageView
     * @param url
     */
    public void loadGifThumbnailImage(final Context context, final ImageView imageView, final String url){
        // Combines GIF decoding with a half-size thumbnail request that is shown first.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(url)
                .asGif()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(errorSoWhite)
                .thumbnail(Contants.THUMB_SIZE)
                .into(imageView);
    }

    /**
     * 加载本地图片
     * @param imageView
     * @param resId
     */
    public void loadLocalImage(final Context context,  final ImageView imageView, int resId){
        // Loads a drawable resource id rather than a URL, with no error image.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context)
                .load(resId)
                .into(imageView);
    }


    /*************Utils***********************/

    public void resumeRequests(final Context context){
        // Counterpart of pauseRequests below; paused requests on this context's manager start
        // again.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context).resumeRequests();
    }

    public void pauseRequests(final Context context){
        // Stops requests started on this context's manager until resumeRequests is called, for
        // example while a list is flinging.
        if (!SystemUtils.isDestroy(context))
            Glide.with(context).pauseRequests();
    }

    public void clearDiskCache(final Context context){
        if (!SystemUtils.isDestroy(context)) {
            // Returns at once; clearing finishes later on the new thread, and nothing tells the
            // caller when it is done.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //清理缓存需要在子线程中执行
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        }
    }

    public void clearMemory(final Context context){
        if (!SystemUtils.isDestroy(context)) {
            // Glide requires clearMemory to run on the main thread, and here it runs on the
            // caller's thread.
            Glide.get(context).clearMemory();
        }
    }

}
