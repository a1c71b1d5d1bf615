/*
 * Helpers shared by the Robolectric tests. idleUntil runs the main looper over and over until a
 * condition holds or ten seconds pass. press idles, finds a button's parent frame in window
 * coordinates, sends a down and an up through the decor view, and then idles again. png writes a
 * red test image, and phoneStorage mounts external storage with Pictures under its root.
 */
package com.pelvofen.neonphotoeditorpro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for work posted to the main thread, touches, files. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (Glide and the app's threads post to it). */
    static void idleUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time; the 20 ms sleep between rounds gives
        // other threads time to post their work before the next idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            SystemClock.sleep(20);
        }
        fail("timed out");
    }

    /** Sends a touch to the view, at coordinates of its own. */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Presses the image button as a finger does: down and up at the centre of the box that shows
     * its word (the button's frame), sent through the activity's window.
     */
    static void press(Activity activity, int buttonId) {
        // Idling first lets pending layout finish, so the frame's size and window location are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        View box = (View) activity.findViewById(buttonId).getParent();
        int[] at = new int[2];
        box.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Example: a frame at window (100, 400) sized 200×80 gets both events at (200, 440).
            touch(activity.getWindow().getDecorView(), action, at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f);
        }
        // Idling again lets a click that the up event posts run before the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Storage as on a phone: mounted, with the public Pictures folder under the storage root.
     * Returns Pictures/Neon Photo Editor.
     */
    static File phoneStorage() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Pictures is read before the root changes, and the root is then set to its parent, so the
        // storage root and the public Pictures folder agree.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        return new File(pictures, "Neon Photo Editor");
    }
}
