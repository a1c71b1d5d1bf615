/*
 * Sets the blur radius of the preview text's shadow from the seek bar and stores it in
 * activity.shadowRadius for the other shadow controls.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

public class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final AddFontActivity activity;
    public ShadowRadiusListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 0 gives radius 0, which removes the shadow layer until the radius is
        // raised again.
        activity.shadowRadius =progress;
        // The offsets stay those set by the other shadow listeners.
        activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
