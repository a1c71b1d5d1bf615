/*
 * Drives the album screen, CreattionActivity, against a fake primary storage volume. Each test
 * seeds small PNGs into the folder that TestSupport.phoneStorage returns, opens the activity and
 * waits for the recycler rows. It then checks four things: the empty state, the folder-picker
 * round trip, the two share actions and the confirm-then-delete dialog. Glide is torn down after
 * every test, so image loads from one test cannot reach the next.
 */
package com.pelvofen.neonphotoeditorpro;

import static com.pelvofen.neonphotoeditorpro.TestSupport.idleUntil;
import static com.pelvofen.neonphotoeditorpro.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.pelvofen.neonphotoeditorpro.activityes.CreattionActivity;
import com.pelvofen.neonphotoeditorpro.activityes.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreattionActivityTest {
    /**
     * The album folder for this test. It is filled with PNGs before the activity opens, and it is
     * read back to confirm deletes.
     */
    private File folder;

    @Before
    public void phoneStorage() {
        folder = TestSupport.phoneStorage();
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        // The volume root is set two directories above the album folder. The picker assertion
        // therefore expects the path below that root to read Pictures/Neon Photo Editor.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", folder.getParentFile().getParentFile(), "Internal", RuntimeEnvironment.getApplication().getUser(), "mounted").setIsPrimary(true).build());
    }

    @After
    public void tearDown() {
        // Resets Glide's process-wide singleton, so requests queued by one test are not served in
        // the next.
        Glide.tearDown();
    }

    private CreattionActivity open() {
        CreattionActivity activity = Robolectric.buildActivity(CreattionActivity.class).setup().get();
        // Idles the main looper so that work posted during creation has run before any assertion.
        // That work includes the folder listing and the picker launch.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private CreattionActivity openWithTwoPictures() throws Exception {
        TestSupport.png(new File(folder, "IMG_1.png"), 8, 8);
        TestSupport.png(new File(folder, "IMG_2.png"), 8, 8);
        CreattionActivity activity = open();
        // A single looper idle is not enough for both rows to be attached, so this polls until the
        // recycler has exactly two children.
        idleUntil(() -> activity.recyclerView.getChildCount() == 2);
        return activity;
    }

    private static void answerDelete(CreattionActivity activity, int button) {
        // Always targets the first row's delete icon. The button argument is a DialogInterface
        // constant that picks which answer is clicked in the dialog that then opens.
        activity.recyclerView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles the looper so the delete and the adapter update have run before the caller checks
        // the file and the row count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyFolderShowsNoItemFoundAndBackCloses() {
        CreattionActivity activity = open();
        // No pictures were seeded, yet the folder must still be a directory once the activity has
        // opened.
        assertTrue(folder.isDirectory());
        assertEquals(View.VISIBLE, activity.noItemLayout.getVisibility());
        press(activity, R.id.iv_arrowBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumListsThePicturesAndReloadsAfterThePicker() throws Exception {
        CreattionActivity activity = openWithTwoPictures();
        assertEquals(View.GONE, activity.noItemLayout.getVisibility());
        // Opening the album starts the folder picker for result straight away, with request code
        // 101 and an initial URI that points at the album folder.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, picker.requestCode);
        assertTrue(picker.intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().endsWith("%3APictures%2FNeon Photo Editor"));

        // The third file is written after opening. It can only be counted if the result handler
        // lists the folder again, and an empty result intent is enough to trigger that.
        TestSupport.png(new File(folder, "IMG_3.png"), 8, 8);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertEquals(3, activity.adapter.getItemCount());
    }

    @Test
    public void rowImageOpensShareAndShareIconSendsIt() throws Exception {
        CreattionActivity activity = openWithTwoPictures();
        View row = activity.recyclerView.getChildAt(0);
        // Tapping a row's image starts ShareActivity, carrying that row's path (imagePaths index
        // 0) in the saveImage extra.
        row.findViewById(R.id.gallery_image).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.imagePaths.get(0), share.getStringExtra("saveImage"));

        // The share icon starts a chooser. The ACTION_SEND it wraps carries text naming the app
        // and a stream URI under the app's FileProvider authority.
        row.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelvofen.neonphotoeditorpro.provider", stream.getAuthority());
        File image = new File(activity.imagePaths.get(0));
        // Queries the content URI back through the provider. Its display name and byte size must
        // match the row's file, which proves the URI maps to that exact file.
        try (Cursor cursor = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(image.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(image.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void deleteAsksAndYesDeletesTheFileAndRow() throws Exception {
        CreattionActivity activity = openWithTwoPictures();
        File first = new File(activity.imagePaths.get(0));
        // A negative answer must leave both the file and both rows in place.
        answerDelete(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        assertEquals(2, activity.adapter.getItemCount());

        // A positive answer then deletes the file, removes one row (2 becomes 1) and shows the
        // success toast.
        answerDelete(activity, DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Image delete successfully", ShadowToast.getTextOfLatestToast());
    }
}
