/*
 * Holds static helpers and keeps no state. The ad loaders only hide their frames. getPathFromUri
 * turns a file or content Uri into a filesystem path. The size helpers rewrite a view's existing
 * layout params by scaling design units against the real screen's pixels, width by 1080 and height
 * by 1920. The bitmap helpers scale a bitmap within a box or decode one from assets.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers shared by the screens: ads, screen starts, gallery paths, sizes scaled from the
 * 1080x1920 design, and bitmaps.
 */
public class AppUtils {

    /**
     * No ad network is built in, so every banner takes the no-fill path: its frame is hidden.
     */
    public static void loadBannerAd(Activity activity, RelativeLayout bannerFrame, LinearLayout bannerContainer) {
        // GONE also frees the frame's layout space, so the surrounding views close the gap.
        bannerFrame.setVisibility(View.GONE);
    }

    /**
     * Like loadBannerAd, every native ad takes the no-fill path and its frames are hidden.
     */
    public static void loadNativeAd(Activity activity, FrameLayout nativeFrame, NativeAdLayout nativeAdLayout, FrameLayout maxNativeAdLayout) {
        nativeFrame.setVisibility(View.GONE);
        nativeAdLayout.setVisibility(View.GONE);
        maxNativeAdLayout.setVisibility(View.GONE);
    }

    public static void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * A file Uri gives its path; a content Uri gives the MediaStore DATA column. Throws when there
     * is no path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The query can return null, and that case falls through to the exception below.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing column gives index -1 and an empty cursor makes moveToFirst false;
                // both cases leave the path null.
                path = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
            } finally {
                // The finally block closes the cursor even when reading the column throws.
                cursor.close();
            }
        }
        if (path == null) {
            throw new IllegalArgumentException("No file path for " + uri);
        }
        return path;
    }

    /**
     * Sizes the view as a square of the given side, scaled from a 1080-wide design to the screen.
     */
    public static void setSquareSize(Context context, View view, int size) {
        // Example: size 300 on a 720-pixel-wide screen gives 300 × 720 / 1080 = 200. The
        // multiplication comes before the integer division so that less is lost to truncation.
        int side = size * screen(context).widthPixels / 1080;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must already have layout params, as one inflated into a parent does, because
        // they are changed in place.
        params.width = side;
        params.height = side;
        view.setLayoutParams(params);
    }

    /**
     * Sizes the view from a 1080x1920 design to the screen.
     */
    public static void setViewSize(Context context, View view, int width, int height) {
        DisplayMetrics metrics = screen(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width * metrics.widthPixels / 1080;
        // Width and height scale separately, so the aspect ratio changes when the screen is not
        // 9:16. Example: a height of 480 on a 1280-pixel-high screen gives 320.
        params.height = height * metrics.heightPixels / 1920;
        view.setLayoutParams(params);
    }

    /**
     * Scales the bitmap to fit inside width x height, keeping its aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Example: 4000×3000 into 1080×1080 gives scales 0.27 and 0.36, and the smaller one
        // produces 1080×810. Smaller bitmaps are scaled up the same way.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps each side at least 1 pixel, because createScaledBitmap rejects a size of
        // zero.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Decodes an asset into a Bitmap; null when it can't be read.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream returns null for data it can't decode, and try-with-resources closes
            // the stream on every path.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static DisplayMetrics screen(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
