/*
 * Covers the editor's save step and the share screen. A successful save writes a timestamped PNG
 * of the canvas into the phone-storage folder and asks the media scanner about it. The shadow
 * scanner never reports completion, so the test ends the scan itself, after which ShareActivity
 * opens. A failed save shows a toast and stays in the editor. The share screen sends the file's
 * content URI to three fixed app packages and to a generic chooser.
 */
package com.pelvofen.neonphotoeditorpro;

import static com.pelvofen.neonphotoeditorpro.TestSupport.idleUntil;
import static com.pelvofen.neonphotoeditorpro.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.editor.MediaScanCompletedListener;
import app.editor.listeners.SaveImageTask;

import com.bumptech.glide.Glide;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;
import com.pelvofen.neonphotoeditorpro.activityes.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareTest {

    @After
    public void tearDown() throws Exception {
        // Glide's singleton and FileProvider's private static path cache, keyed by authority, both
        // outlive a test. Clearing them stops one test's storage paths from being reused by the
        // next.
        Glide.tearDown();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void saveWritesTheCanvasThenOpensTheShareScreen() throws Exception {
        File folder = TestSupport.phoneStorage();
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        MainAppActivity.pendingBitmap = photo;
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        idleUntil(() -> activity.progressLayout.getVisibility() == View.GONE);

        // The file name records whole seconds only, so a parsed name has zero milliseconds. For
        // example, 12:00:05.730 parses back as 12:00:05.000, so the lower bound is rounded down in
        // the same way.
        long before = System.currentTimeMillis() / 1000 * 1000;
        activity.findViewById(R.id.btnnext).performClick();
        // The progress overlay shows at the moment the save starts.
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        // The save runs on saveThread, and joining it for up to 10 seconds lets the file be
        // checked directly.
        activity.saveThread.join(10000);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // day, month, year, hour, minute and second of the save
        long named = new SimpleDateFormat("'IMG_'dd_MM_yy_HH_mm_ss'.png'").parse(saved[0].getName()).getTime();
        assertTrue(named >= before && named <= System.currentTimeMillis());
        Bitmap written;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            written = BitmapFactory.decodeStream(in);
        }
        // The PNG is drawn at the image container's width, and its centre keeps the photo's green.
        assertEquals(activity.imageContainer.getWidth(), written.getWidth());
        assertEquals(Color.GREEN, written.getPixel(written.getWidth() / 2, written.getHeight() / 2));
        // The saved path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));

        // the host never ends a scan: hand its end on as a phone would
        SaveImageTask.SavedImageScanCallback callback = new SaveImageTask.SavedImageScanCallback(new SaveImageTask(activity), saved[0].getPath());
        // Runs the same completion path a device would. Idling then lets any main-looper work from
        // the callback run before the share start is checked.
        new MediaScanCompletedListener(callback).onScanCompleted(saved[0].getPath(), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // ShareActivity receives the saved path in saveImage, and the editor finishes.
        assertEquals(saved[0].getPath(), share.getStringExtra("saveImage"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSoAndStaysInTheEditor() throws Exception {
        File folder = TestSupport.phoneStorage();
        MainAppActivity.pendingBitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        idleUntil(() -> activity.progressLayout.getVisibility() == View.GONE);
        // the folder is cleared away while the editor is open, so the PNG can't be written
        assertTrue(folder.delete());
        // File.delete() succeeds only on an empty directory. Nothing has been saved yet, so it
        // does, and writing the PNG then fails.
        activity.findViewById(R.id.btnnext).performClick();
        activity.saveThread.join(10000);
        // Idles so the failure toast and the overlay hiding, which are handled on the main looper,
        // have run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Failed to Save", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        // A failed save never reaches the media scanner and leaves the editor open.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareScreenSendsTheImageToEachApp() throws Exception {
        File image = TestSupport.png(new File(TestSupport.phoneStorage(), "IMG_01_02_03_04.png"), 8, 8);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("saveImage", image.getPath());
        // A first instance is used only to check that the close button finishes it. The second
        // instance runs the share buttons.
        ShareActivity closed = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        press(closed, R.id.img_close);
        assertTrue(closed.isFinishing());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        // The share buttons are pressed only after the preview has loaded.
        idleUntil(() -> ((android.widget.ImageView) activity.findViewById(R.id.img_preview)).getDrawable() != null);

        int[] buttons = {R.id.img_facebook, R.id.img_whatsApp, R.id.img_insta, R.id.img_more};
        // Parallel to buttons: button i must send to packages[i]. The final null means the last
        // button sends with no target package.
        String[] packages = {"com.facebook.katana", "com.whatsapp", "com.instagram.android", null};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/jpeg", sent.getType());
            assertEquals(packages[i], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertEquals("com.pelvofen.neonphotoeditorpro.provider", stream.getAuthority());
            assertTrue(stream.getPath().endsWith("IMG_01_02_03_04.png"));
        }
        // Each click started exactly one activity, so nothing is left in the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The home button finishes the share screen.
        press(activity, R.id.img_home);
        assertTrue(activity.isFinishing());
    }
}
