/*
 * Puts a 60x80 blue bitmap into MainAppActivity.pendingBitmap and opens the editor on it. The
 * tests first wait for the cut-out, which ends when the progress overlay is hidden. They then
 * check four tools. The spiral has two halves, backImage and the static
 * PhotoEditActivity.frontImage, which must move, scale and tint together. The stickers, the
 * overlay and the text stickers each depend on which view is in edit mode. Touch events are
 * synthesized at computed coordinates, so the numbers in these tests depend on the sticker and
 * bitmap sizes.
 */
package com.pelvofen.neonphotoeditorpro;

import static com.pelvofen.neonphotoeditorpro.TestSupport.idleUntil;
import static com.pelvofen.neonphotoeditorpro.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.layers.StickerLayerView;
import app.editor.ui.sticker.text.TextStickerView;

import com.bumptech.glide.Glide;
import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {
    private PhotoEditActivity activity;

    @Before
    public void openWithTheCroppedPhoto() {
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The editor reads its photo from this static field when it is created, so the field must
        // be set before the build.
        MainAppActivity.pendingBitmap = photo;
        activity = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void waitForCutOut() {
        // The cut-out is done once the progress overlay is hidden.
        idleUntil(() -> activity.progressLayout.getVisibility() == View.GONE);
    }

    private static void clickRow(RecyclerView recycler, int position) {
        // Rows are bound after layout passes, so this polls until the holder for that position
        // exists before clicking it.
        idleUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void assertMarked(RecyclerView recycler, int position) {
        // Waits for the clicked row's marker to show, then checks only row 0's marker. That
        // confirms the default row lost its mark.
        idleUntil(() -> recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgselected).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgselected).getVisibility());
    }

    @Test
    public void cutOutArrivesAndBackWaitsForProgress() {
        waitForCutOut();
        // sourceImage shows the cut-out and mainImage shows the scaled photo. The cut-out must
        // match the photo's width and keep the photo's blue in the centre, while the corner pixel
        // is cleared to transparent.
        Bitmap cutOut = ((BitmapDrawable) activity.sourceImage.getDrawable()).getBitmap();
        assertSame(activity.scaledBitmap, ((BitmapDrawable) activity.mainImage.getDrawable()).getBitmap());
        assertEquals(activity.scaledBitmap.getWidth(), cutOut.getWidth());
        assertEquals(Color.BLUE, cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(0, 0));
        // The activity writes the person.bin and person.proto files into a modle directory under
        // its files dir.
        File models = new File(activity.getFilesDir(), "modle");
        assertTrue(new File(models, "person.bin").isFile());
        assertTrue(new File(models, "person.proto").isFile());

        // The visibility is set directly because back checks only the progress overlay. With it
        // showing, back toasts Please wait and stays; once it is hidden, back finishes.
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.onBackPressed();
        assertEquals("Please wait", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.progressLayout.setVisibility(View.GONE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spiralPickFillsBothHalvesAndNoneClearsThem() {
        waitForCutOut();
        // Row 1 fills both spiral halves and enables the colour bar. Row 0 then clears both and
        // disables the bar again.
        clickRow(activity.spiralRecycler, 1);
        assertNotNull(activity.backImage.getDrawable());
        assertNotNull(PhotoEditActivity.frontImage.getDrawable());
        assertTrue(activity.colorSeekBar.isEnabled());
        assertMarked(activity.spiralRecycler, 1);

        clickRow(activity.spiralRecycler, 0);
        assertNull(activity.backImage.getDrawable());
        assertNull(PhotoEditActivity.frontImage.getDrawable());
        assertFalse(activity.colorSeekBar.isEnabled());
    }

    @Test
    public void dragAndPinchMoveBothSpiralHalvesTogether() {
        waitForCutOut();
        clickRow(activity.spiralRecycler, 1);
        View back = activity.backImage;
        View front = PhotoEditActivity.frontImage;
        // with a sticker on the picture, a drag off it leaves edit mode and reaches the spiral
        activity.findViewById(R.id.lin_menu5).performClick();
        clickRow(activity.stickerRecycler, 0);
        // The press goes down at (10,10) and up at (30,25), a move of 20 px right and 15 px down.
        // Both halves must take exactly that as their translation.
        touch(activity.imageContainer, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity.imageContainer, MotionEvent.ACTION_MOVE, 30, 25);
        touch(activity.imageContainer, MotionEvent.ACTION_UP, 30, 25);
        assertFalse(activity.currentEditView.inEdit);
        assertEquals(20f, back.getTranslationX(), 0.01f);
        assertEquals(15f, back.getTranslationY(), 0.01f);
        assertEquals(back.getTranslationX(), front.getTranslationX(), 0.01f);
        assertEquals(back.getTranslationY(), front.getTranslationY(), 0.01f);

        // Builds two-pointer events by hand with pointer ids 0 and 1. All y values are 0, so the
        // fingers stay on one horizontal line.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] start = new MotionEvent.PointerCoords[2];
        MotionEvent.PointerCoords[] spread = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            start[i] = new MotionEvent.PointerCoords();
            spread[i] = new MotionEvent.PointerCoords();
        }
        // The fingers start 20 px apart (40 and 60) and spread to 40 px apart (30 and 70). That
        // doubles the distance, so the expected scale is 2 on both halves.
        start[0].x = 40;
        start[1].x = 60;
        spread[0].x = 30;
        spread[1].x = 70;
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, ids, start, 0, 0, 1, 1, 0, 0, 0, 0));
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action reports the second
        // finger going down.
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, start, 0, 0, 1, 1, 0, 0, 0, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, spread, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2f, back.getScaleX(), 0.01f);
        assertEquals(2f, front.getScaleX(), 0.01f);
        // Both fingers stay on one line, so the rotation is only compared between the halves.
        assertEquals(back.getRotation(), front.getRotation(), 0.01f);
    }

    @Test
    public void colourBarTintsBothSpiralHalves() {
        waitForCutOut();
        clickRow(activity.spiralRecycler, 1);
        // Before the bar moves, no tint is applied.
        assertNull(activity.backImage.getColorFilter());
        activity.colorSeekBar.setProgress(150);
        // Moving the bar to 150 sets a colour filter, and both halves must share that same filter
        // instance.
        assertNotNull(activity.backImage.getColorFilter());
        assertSame(activity.backImage.getColorFilter(), PhotoEditActivity.frontImage.getColorFilter());
    }

    @Test
    public void stickersAreAddedMovedPickedByATapAndDeleted() {
        waitForCutOut();
        activity.findViewById(R.id.lin_menu5).performClick();
        // The sticker tool shows its own menu and hides the spiral menu.
        assertEquals(View.VISIBLE, activity.stickerMenuLayout.getVisibility());
        assertEquals(View.GONE, activity.spiralMenuLayout.getVisibility());
        clickRow(activity.stickerRecycler, 0);
        StickerLayerView older = (StickerLayerView) activity.stickerViewLayout.getChildAt(0);
        // Waits for layout, because the drag coordinates below are computed from the sticker
        // view's size.
        idleUntil(() -> older.getWidth() > 0);
        // a drag moves it off the middle, where the next one lands (96 px stickers)
        float x = older.getWidth() / 2f + 60;
        float y = older.getHeight() / 2f + 60;
        // The press goes down at the middle, where the sticker landed, and moves 60 px right and
        // 60 px down, so the sticker is now centred at (x, y).
        drag(x - 60, y - 60, x, y);
        clickRow(activity.stickerRecycler, 1);
        StickerLayerView newest = (StickerLayerView) activity.stickerViewLayout.getChildAt(1);
        // Adding a sticker takes edit mode away from the older one and gives it to the newest.
        assertFalse(older.inEdit);
        assertTrue(newest.inEdit);

        // a touch off every sticker leaves edit mode; a tap on the older one puts it alone in it
        touch(activity.stickerViewLayout, MotionEvent.ACTION_DOWN, 1, 1);
        // The touch at (1,1) is outside both stickers.
        assertFalse(newest.inEdit);
        // Down and up at the same point (x, y) make a tap on the older sticker's new centre.
        drag(x, y, x, y);
        assertTrue(older.inEdit);
        assertFalse(newest.inEdit);

        // its delete corner, moved with it, removes it
        touch(activity.stickerViewLayout, MotionEvent.ACTION_DOWN, x + 48, y - 48);
        // 48 px is half the 96 px sticker, so (x+48, y-48) is the top-right corner of the older
        // sticker at its new place.
        assertNull(older.getParent());
        assertEquals(1, activity.stickerViewLayout.getChildCount());
    }

    /** A touch on the sticker layout, down at one place and up at another (a tap where they meet). */
    private void drag(float downX, float downY, float upX, float upY) {
        touch(activity.stickerViewLayout, MotionEvent.ACTION_DOWN, downX, downY);
        touch(activity.stickerViewLayout, MotionEvent.ACTION_MOVE, upX, upY);
        touch(activity.stickerViewLayout, MotionEvent.ACTION_UP, upX, upY);
    }

    @Test
    public void overlayPickLoadsItAndRowZeroClearsIt() {
        waitForCutOut();
        activity.findViewById(R.id.lin_menu3).performClick();
        // The overlay tool shows its menu. Row 1 loads its image later, so the test polls for it,
        // while row 0 clears the image at once.
        assertEquals(View.VISIBLE, activity.overlayMenuLayout.getVisibility());
        clickRow(activity.overlayRecycler, 1);
        idleUntil(() -> activity.overlayImage.getDrawable() != null);
        assertMarked(activity.overlayRecycler, 1);
        clickRow(activity.overlayRecycler, 0);
        assertNull(activity.overlayImage.getDrawable());
    }

    @Test
    public void textToolAddsATextStickerThatCanBeEditedAndDeleted() {
        waitForCutOut();
        activity.findViewById(R.id.lin_text).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The text tool starts the font screen for result with code 5, and tints its label with
        // the menu_select colour.
        assertEquals(5, request.requestCode);
        assertEquals(AddFontActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(activity.getResources().getColor(R.color.menu_select), ((TextView) activity.findViewById(R.id.tv_text)).getCurrentTextColor());

        // The result handler builds a text sticker from the static AddFontActivity.previewBitmap.
        // Two results give a 100x40 sticker and then a 20x10 one.
        AddFontActivity.previewBitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        TextStickerView big = activity.currentSticker;
        AddFontActivity.previewBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        TextStickerView small = activity.currentSticker;
        // Each sticker gets a positive view id, recorded in stickerIds, and is added to
        // canvasLayout.
        assertTrue(big.getId() > 0);
        assertEquals(2, activity.stickerIds.size());
        assertTrue(activity.stickerIds.contains(small.getId()));
        assertSame(big.getParent(), activity.canvasLayout);
        idleUntil(() -> small.getWidth() > 0);

        // a tap on the big one, beside the small one in the middle, edits it alone
        float centerX = big.getWidth() / 2f;
        // A point 40 px left of centre lies inside the 100 px wide big bitmap, which reaches 50 px
        // either side. It lies outside the 20 px small one, which reaches only 10 px either side.
        float centerY = big.getHeight() / 2f;
        touch(activity.canvasLayout, MotionEvent.ACTION_DOWN, centerX - 40, centerY);
        touch(activity.canvasLayout, MotionEvent.ACTION_UP, centerX - 40, centerY);
        assertSame(big, activity.currentSticker);
        // Only the tapped sticker shows its controls, so the small one's controls are hidden.
        assertFalse(big.controlItemsHidden);
        assertTrue(small.controlItemsHidden);

        // its delete corner, top right of its bitmap, removes it
        touch(activity.canvasLayout, MotionEvent.ACTION_DOWN, centerX + 50, centerY - 20);
        // The delete corner is 50 px right of and 20 px above the centre, that is half of 100 and
        // half of 40. Touching it removes the sticker from the canvas and its id from stickerIds.
        assertNull(big.getParent());
        assertFalse(activity.stickerIds.contains(big.getId()));
        assertEquals(1, activity.stickerIds.size());
    }
}
