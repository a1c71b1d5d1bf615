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
        // setLetterSpacing exists only from API 21; older devices just redraw.
        if (Build.VERSION.SDK_INT >= 21) {
            // progress / 2 is integer division, so spacing moves in whole em steps: 5 gives 2.0.
            activity.previewText.setLetterSpacing(progress / 2);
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
