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
        // alignment is the shadow radius that every shadow listener passes to setShadowLayer.
        activity.alignment =progress;
        // The offsets stay those set by the other shadow listeners, shadowOpacity and shadowStyle.
        activity.previewText.setShadowLayer(activity.alignment, activity.shadowOpacity, activity.shadowStyle, activity.textColor);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
