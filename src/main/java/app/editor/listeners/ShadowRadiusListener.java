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
        // Offsets are passed as 0 here, while the other shadow listeners pass shadowOpacity and
        // shadowStyle.
        activity.previewText.setShadowLayer(activity.alignment, 0.0f, 0.0f, activity.textColor);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
