/*
 * Runs the text screen under Robolectric and drives it through its public fields and button ids.
 * The tests cover saving the preview as a bitmap, refusing blank text, leaving with back, what the
 * seek bars change, the OK and Cancel answers of both colour dialogs, switching tabs, and picking
 * a font. answerColourDialog holds the open, answer and idle sequence that both colour tests
 * share.
 */
package com.pelvofen.neonphotoeditorpro;

import static com.pelvofen.neonphotoeditorpro.TestSupport.idleUntil;
import static com.pelvofen.neonphotoeditorpro.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddFontActivityTest {
    private AddFontActivity activity;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume and makes it visible before
        // each test.
        activity = Robolectric.buildActivity(AddFontActivity.class).setup().get();
    }

    /**
     * open must show an AlertDialog; the latest one shown is the one answered.
     */
    private void answerColourDialog(Runnable open, int button) {
        open.run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling the main looper runs any work the button posted before the test makes its
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTextIsSavedAsABitmapOfThePreview() {
        activity.contentEditText.setText("Neon");
        assertEquals("Neon", activity.previewText.getText().toString());
        // The test waits for layout so that the saved bitmap's size is compared with a preview
        // that has real dimensions.
        idleUntil(() -> activity.previewText.getWidth() > 0);

        press(activity, R.id.btnSave);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The result bitmap is read from the static previewBitmap, and its size is expected to
        // match the preview exactly.
        assertEquals(activity.previewText.getWidth(), AddFontActivity.previewBitmap.getWidth());
        assertEquals(activity.previewText.getHeight(), AddFontActivity.previewBitmap.getHeight());
    }

    @Test
    public void blankTextIsNotSaved() {
        // Text made only of spaces counts as blank: the screen stays open with no result.
        activity.contentEditText.setText("   ");
        press(activity, R.id.btnSave);
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void backFinishesWithNoResult() {
        press(activity, R.id.imgback);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void barsSetSpacingSizeAndShadow() {
        // The size bar starts at 18 out of 80. A progress of 30 is expected to give a text size of
        // exactly 30.
        assertEquals(18, activity.sizeSeekBar.getProgress());
        assertEquals(80, activity.sizeSeekBar.getMax());
        activity.sizeSeekBar.setProgress(30);
        assertEquals(30f, activity.previewText.getTextSize(), 0.01f);
        activity.letterSpacingSeekBar.setProgress(5);
        // Letter spacing is expected to be the progress divided by 100, so 5 gives 0.05.
        assertEquals(0.05f, activity.previewText.getLetterSpacing(), 0.001f);

        activity.shadowXSeekBar.setProgress(4);
        activity.shadowYSeekBar.setProgress(6);
        assertEquals(4f, activity.previewText.getShadowDx(), 0.01f);
        assertEquals(6f, activity.previewText.getShadowDy(), 0.01f);
        activity.shadowBlurSeekBar.setProgress(3);
        assertEquals(3f, activity.previewText.getShadowRadius(), 0.01f);
        // The shadow offset is checked again after the blur changes, so setting the blur must keep
        // the offsets already set.
        assertEquals(4f, activity.previewText.getShadowDx(), 0.01f);
    }

    @Test
    public void textColourOkSetsItAndCancelLeavesIt() {
        // The colour tab is selected before the text colour button is pressed.
        activity.colorLayout.performClick();
        answerColourDialog(() -> press(activity, R.id.iv_textColor), DialogInterface.BUTTON_NEGATIVE);
        // Cancel is expected to keep black, and OK to apply white.
        assertEquals(Color.BLACK, activity.previewText.getCurrentTextColor());
        answerColourDialog(() -> press(activity, R.id.iv_textColor), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.WHITE, activity.previewText.getCurrentTextColor());
    }

    @Test
    public void shadowColourOkStoresIt() {
        answerColourDialog(activity.shadowColorLayout::performClick, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.BLACK, activity.shadowColor);
        answerColourDialog(activity.shadowColorLayout::performClick, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.WHITE, activity.shadowColor);
        // OK is expected both to store the shadow colour and to apply it to the preview's shadow.
        assertEquals(Color.WHITE, activity.previewText.getShadowColor());
    }

    @Test
    public void tabsShowOnlyTheirPanel() {
        // The format panel is the one showing when the screen opens.
        assertEquals(View.VISIBLE, activity.formatLayout.getVisibility());
        activity.fontsLayout.performClick();
        assertEquals(View.VISIBLE, activity.fontLayout.getVisibility());
        assertEquals(View.GONE, activity.formatLayout.getVisibility());
        assertEquals(View.GONE, activity.shaderLayout.getVisibility());
        activity.colorLayout.performClick();
        assertEquals(View.VISIBLE, activity.shaderLayout.getVisibility());
        assertEquals(View.GONE, activity.fontLayout.getVisibility());
        activity.formatTabLayout.performClick();
        assertEquals(View.VISIBLE, activity.formatLayout.getVisibility());
        assertEquals(View.GONE, activity.shaderLayout.getVisibility());
    }

    @Test
    public void fontTapSetsThePreviewsTypeface() {
        activity.fontsLayout.performClick();
        // The test waits until two font rows are laid out, then taps the second one.
        idleUntil(() -> activity.fontRecyclerView.getChildCount() == 2);
        Typeface before = activity.previewText.getTypeface();
        activity.fontRecyclerView.getChildAt(1).performClick();
        // assertNotSame compares identity, so any newly set Typeface object passes.
        assertNotSame(before, activity.previewText.getTypeface());
    }
}
