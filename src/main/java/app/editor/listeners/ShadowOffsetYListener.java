/*
 * Moves the preview text's shadow up or down as the seek bar moves and stores the offset in
 * activity.shadowDy, where the other shadow controls read it.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

public class ShadowOffsetYListener implements SeekBar.OnSeekBarChangeListener {
    public final AddFontActivity activity;

    public ShadowOffsetYListener(AddFontActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Radius, horizontal offset and color are reapplied from their stored values.
        activity.shadowDy = progress;
        // progress is used as pixels with no scaling, so a progress of 10 shifts the shadow 10 px
        // downward.
        activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
