/*
 * Loads a picture from a URL into an ImageView. load checks an LRU memory cache first; otherwise
 * it records the URL as the view's pending request, downloads and decodes the picture on a pool
 * thread, then passes the result to a Result callback on the UI thread. The shared PENDING map
 * decides whether a finished download may still touch its view, and clear cancels a load by
 * dropping the view's entry. showPic and showRoundedCorner differ only in how they show success
 * and failure.
 */
package com.pritator.gzl.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.pritator.gzl.base.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：在工作线程用 HttpURLConnection 下载，在主线程设置到 ImageView。
 * Each ImageView shows only the last URL asked for it, so recycled list rows never get an
 * older picture; downloaded pictures are kept in a small memory cache.
 */
public class ShowPicUtil {

    private static final String TAG = "ShowPicUtil";
    private static final int TIMEOUT_MS = 15000;
    // Larger pictures are decoded at a reduced size
    private static final int MAX_SIDE_PX = 1280;
    private static final float CORNER_RADIUS_DP = 4f;

    /**
     * Three daemon threads run the downloads, so at most three fetches run at once and the pool
     * never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "ShowPicUtil");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Sized in bytes through getByteCount, with an 8 MiB limit: two 1280x800 ARGB_8888 bitmaps
     * (4,096,000 bytes each) fit, but a third evicts the oldest.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    // The URL each ImageView waits for
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    /**
     * 加载图片到 imageView
     */
    public static void showPic(final Activity activity, final ImageView imageView, final String url) {
        load(activity, imageView, url, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 加载圆角图片到 imageView；加载成功隐藏占位文字 textView，失败则显示 textView、隐藏 imageView。
     */
    public static void showRoundedCorner(final Activity activity, final ImageView imageView, final TextView textView,
                                         final String url) {
        load(activity, imageView, url, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
                // The radius is given in pixels, so 4 dp is scaled by density, for example to 12
                // px at density 3.
                drawable.setCornerRadius(CORNER_RADIUS_DP * activity.getResources().getDisplayMetrics().density);
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail() {
                imageView.setVisibility(View.GONE);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 清除 imageView 的图片并取消其未完成的加载（列表项回收时调用）。
     */
    public static void clear(ImageView imageView, Activity activity) {
        if (imageView == null) {
            return;
        }
        // Removing the entry means a download still running for this view finds no match and
        // leaves the view alone.
        synchronized (PENDING) {
            PENDING.remove(imageView);
        }
        imageView.setImageDrawable(null);
    }

    private interface Result {
        void onBitmap(Bitmap bitmap);

        void onFail();
    }

    private static void load(final Activity activity, final ImageView imageView, final String url, final Result result) {
        if (activity == null || imageView == null) {
            return;
        }
        // A blank URL fails at once and also cancels the view's older request, so a stale picture
        // cannot arrive later.
        if (url == null || url.trim().isEmpty()) {
            synchronized (PENDING) {
                PENDING.remove(imageView);
            }
            result.onFail();
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            // A cache hit calls result directly on the calling thread; the pending entry is
            // dropped first so any older download for this view is discarded.
            synchronized (PENDING) {
                PENDING.remove(imageView);
            }
            result.onBitmap(cached);
            return;
        }
        synchronized (PENDING) {
            // A later call for the same view overwrites this URL, which is how recycled rows
            // cancel their earlier loads.
            PENDING.put(imageView, url);
        }
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = download(url);
            if (bitmap != null) {
                // Cached even if the view has moved on, so the next request for this URL is served
                // at once.
                CACHE.put(url, bitmap);
            }
            activity.runOnUiThread(() -> {
                synchronized (PENDING) {
                    // Asked for another URL (or cleared) meanwhile
                    if (!url.equals(PENDING.get(imageView))) {
                        return;
                    }
                    PENDING.remove(imageView);
                }
                // Checked after the URL match, so no callback touches the views of a closing
                // activity; the downloaded bitmap stays cached.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (bitmap != null) {
                    result.onBitmap(bitmap);
                } else {
                    result.onFail();
                }
            });
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.e(TAG, "HTTP " + connection.getResponseCode() + " for " + url);
                return null;
            }
            byte[] bytes;
            try (InputStream in = connection.getInputStream()) {
                bytes = readAll(in);
            }
            return decode(bytes);
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the whole body into memory in 8 KB chunks, because decode needs two passes over the
     * same bytes.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // Doubles the sample while half of the current scaled size still reaches 1280 on either
        // side. A 5000x3000 picture stops at 2, because 5000/4 = 1250, so it decodes near
        // 2500x1500.
        while (options.outWidth / (sample * 2) >= MAX_SIDE_PX || options.outHeight / (sample * 2) >= MAX_SIDE_PX) {
            sample *= 2;
        }
        // Fresh options turn inJustDecodeBounds off so the real bitmap is returned; the result is
        // null if the bytes are not an image.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
