/*
 * Turns the seek bar's progress into letter spacing for the font screen's preview text and redraws
 * it. Touch start and stop do nothing.
 */
package app.editor.listeners;

import android.os.Build;
import android.widget.SeekBar;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

public class LetterSpacingListener implements SeekBar.OnSeekBarChangeListener{
    public final AddFontActivity activity;
    public LetterSpacingListener(AddFontActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setLetterSpacing exists from API 21, so on older devices the progress is ignored and
        // only the redraw runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // progress counts hundredths of an em, so the bar's 0 to 50 spans 0 to 0.5 em.
            activity.previewText.setLetterSpacing(progress / 100.0f);
        }
        activity.previewText.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
