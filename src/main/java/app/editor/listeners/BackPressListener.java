/*
 * Forwards a view click to the photo edit screen's onBackPressed, so the button behaves the same
 * as the system back key.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

public class BackPressListener implements View.OnClickListener {
    public final PhotoEditActivity activity;
    public BackPressListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
