/*
 * Opens the crop screen on a 40x20 PNG passed in the path extra, and waits until the loaded bitmap
 * exists. The tests then rotate the image, drag the crop rectangle and crop, checking the bitmap
 * sizes after each step. They also check how each exit button sets the result code and whether it
 * writes MainAppActivity.pendingBitmap, the static field that hands the crop on to the home
 * screen.
 */
package com.pelvofen.neonphotoeditorpro;

import static com.pelvofen.neonphotoeditorpro.TestSupport.idleUntil;
import static com.pelvofen.neonphotoeditorpro.TestSupport.press;
import static com.pelvofen.neonphotoeditorpro.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoCropViewActivityTest {
    /**
     * The temporary folder rule deletes the photo after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PhotoCropViewActivity activity;

    @Before
    public void openWithAPhoto() throws Exception {
        File photo = TestSupport.png(folder.newFile("photo.png"), 40, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCropViewActivity.class).putExtra("path", photo.getPath());
        activity = Robolectric.buildActivity(PhotoCropViewActivity.class, intent).setup().get();
        // Loading finishes after setup() returns, so the test polls until croppedBitmap is set.
        idleUntil(() -> activity.croppedBitmap != null);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Clicks crop and checks that the progress overlay shows at once. It then polls until
     * croppedBitmap is a different object and the overlay is gone. The check compares references,
     * so a crop that reused the old Bitmap instance would never end the wait.
     */
    private Bitmap crop() {
        activity.findViewById(R.id.btncrop).performClick();
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        Bitmap before = activity.croppedBitmap;
        idleUntil(() -> activity.croppedBitmap != before && activity.progressLayout.getVisibility() == View.GONE);
        return activity.croppedBitmap;
    }

    @Test
    public void cropScreenShowsRotatesCropsAndHandsTheBitmapOn() {
        Bitmap loaded = activity.croppedBitmap;
        int width = activity.cropImageView.getWidth();
        // The source is scaled to the view's width and keeps its 2:1 shape. A view 320 px wide,
        // for example, gives a 320x160 bitmap.
        assertEquals(width, loaded.getWidth());
        assertEquals(width / 2, loaded.getHeight());

        // Rotation shows up only after a crop. The crop then swaps the sides, so 320x160 becomes
        // 160x320.
        press(activity, R.id.btnrotate);
        Bitmap rotated = crop();
        assertEquals(loaded.getHeight(), rotated.getWidth());
        assertEquals(loaded.getWidth(), rotated.getHeight());

        // drag the crop rectangle's bottom edge up to the view's middle
        View view = activity.cropImageView;
        // The press lands one pixel above the bottom edge, on the bottom of the crop rectangle.
        // Moving straight up to half height shrinks only the height, so the width must stay the
        // same.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() - 1);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        Bitmap cropped = crop();
        assertEquals(rotated.getWidth(), cropped.getWidth());
        assertTrue(cropped.getHeight() < rotated.getHeight());

        // Next sets RESULT_OK, places that exact cropped instance in the static hand-off field,
        // and finishes.
        activity.findViewById(R.id.btnnext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertSame(cropped, MainAppActivity.pendingBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonActsAsTheBackKey() {
        // The back button finishes with RESULT_CANCELED, the same result the back key gives.
        activity.findViewById(R.id.btnback).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelLeavesNoResultAndTheBitmapUnchanged() {
        // A sentinel bitmap is placed in the field first, so any write by cancel would break the
        // identity check below.
        Bitmap stored = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        MainAppActivity.pendingBitmap = stored;
        activity.findViewById(R.id.btncancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertSame(stored, MainAppActivity.pendingBitmap);
    }
}
