/*
 * Sets the preview text's size from the seek bar as it moves and redraws it.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

public class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final AddFontActivity activity;

    public TextSizeListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setTextSize(float) reads the value as scaled pixels, so a progress of 24 gives 24 sp
        // text and 0 gives zero-size text.
        activity.previewText.setTextSize(progress);
        activity.previewText.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
