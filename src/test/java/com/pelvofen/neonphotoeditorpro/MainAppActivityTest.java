/*
 * Exercises the home screen, MainAppActivity. It checks the permission request and hidden ad
 * frames on start, the album and rate buttons, and the gallery pick. A picked image's URI becomes
 * a file path for the crop screen. The path comes from a file URI directly, or from a content
 * URI's DATA column, served here by an in-test provider. The crop result is handled last, and the
 * editor opens only when the static MainAppActivity.pendingBitmap holds a bitmap, so tests set
 * that field by hand.
 */
package com.pelvofen.neonphotoeditorpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.CreattionActivity;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainAppActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity already
     * brought to resumed by setup().
     */
    private final MainAppActivity activity = Robolectric.buildActivity(MainAppActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    @Test
    public void homeOpensAsksPermissionsAndHidesAds() {

        // Starting the activity asks, with request code 1, for write-storage and camera
        // permission, in that order.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        // Both ad frames must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.Admob_Banner_Frame).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.Admob_Native_Frame).getVisibility());
        activity.findViewById(R.id.btnAlbum).performClick();
        assertEquals(CreattionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Back finishes the activity directly, with no dialog step in between.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        // Rate opens, by ACTION_VIEW, a store page URL that ends with this app's package id.
        activity.findViewById(R.id.btnRate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.pelvofen.neonphotoeditorpro"), rate.getData());
    }

    @Test
    public void pickedPhotoOpensTheCropScreenWithItsPath() {
        activity.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(9072, pick.requestCode);
        Intent chosen = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, chosen.getAction());
        assertEquals("image/*", chosen.getType());

        // A file URI result is reduced to its plain path. That path is forwarded to the crop
        // screen in the path extra, with request code 11.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/DCIM/a.jpg"))));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(11, crop.requestCode);
        assertEquals(PhotoCropViewActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", crop.intent.getStringExtra("path"));
    }

    /**
     * A gallery whose one row has the file path in MediaStore's DATA column; its cloud photos
     * (content://gallery/cloud/...) have no such column.
     */
    public static class GalleryProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * The column depends only on the URI path: /cloud/ gets DISPLAY_NAME and anything else
         * gets DATA. The single row always holds the same path string, so the two cases differ
         * only in whether a DATA column exists.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String column = uri.getPath().startsWith("/cloud/") ? OpenableColumns.DISPLAY_NAME : MediaStore.Images.Media.DATA;
            MatrixCursor cursor = new MatrixCursor(new String[]{column});
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.jpg"});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * The write methods do nothing, because the tests only read from this provider.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void galleryContentUriGivesTheFilePathAndOneWithoutOpensNothing() {
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
        pick(Uri.parse("content://gallery/images/7"));
        // A URI whose row has a DATA column yields that column's path in the crop screen's path
        // extra.
        assertEquals("/sdcard/DCIM/b.jpg", shadow.getNextStartedActivityForResult().intent.getStringExtra("path"));
        pick(Uri.parse("content://gallery/cloud/7"));
        // pick() takes the gallery intent off the queue itself. Anything still queued here could
        // only have been started by the result, and for a URI with no DATA column nothing may be.
        assertNull(shadow.getNextStartedActivity());
    }

    private void pick(Uri picked) {
        // Clears earlier starts so the gallery intent is the next one queued. That intent is then
        // dequeued and passed back as the request being answered.
        shadow.clearNextStartedActivities();
        activity.findViewById(R.id.btnGallery).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void pickWithoutDataStartsNothing() {
        activity.findViewById(R.id.btnGallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        shadow.clearNextStartedActivities();
        // A RESULT_OK carrying no data intent must start nothing.
        shadow.receiveResult(pick, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void croppedResultOpensTheEditorOnlyWithABitmap() {
        Intent crop = new Intent(activity, PhotoCropViewActivity.class);
        // Registers the crop request under code 11, so receiveResult routes the result back to the
        // handler for that code.
        activity.startActivityForResult(crop, 11);
        shadow.clearNextStartedActivities();
        // Set explicitly because the field is static and would otherwise keep whatever value an
        // earlier step left in it.
        MainAppActivity.pendingBitmap = null;
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivity());

        activity.startActivityForResult(crop, 11);
        shadow.clearNextStartedActivities();
        // With a 4x4 bitmap waiting, the same crop result must start PhotoEditActivity.
        MainAppActivity.pendingBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(PhotoEditActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
