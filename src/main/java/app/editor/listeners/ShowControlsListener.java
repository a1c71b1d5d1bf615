/*
 * Shows the control items of the photo edit screen's current sticker on click. currentSticker must
 * be set before the first click.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

public class ShowControlsListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public ShowControlsListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentSticker.setControlItemsHidden(false);
    }
}
