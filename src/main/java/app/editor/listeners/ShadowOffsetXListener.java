/*
 * Moves the preview text's shadow sideways as the seek bar moves and stores the offset in
 * activity.shadowDx, where the other shadow controls read it.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

public class ShadowOffsetXListener implements SeekBar.OnSeekBarChangeListener {
    public final AddFontActivity activity;

    public ShadowOffsetXListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Radius, vertical offset and color are reapplied from their stored values.
        activity.shadowDx = progress;
        // progress is used as pixels with no scaling, so a progress of 10 shifts the shadow 10 px
        // to the right.
        activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
