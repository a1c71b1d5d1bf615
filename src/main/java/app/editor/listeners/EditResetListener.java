package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

public class EditResetListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public EditResetListener(PhotoEditActivity pa) {
        activity = pa;
    }

    /**
     * Reset only switches the menu back to tab 0. No image state changes here.
     */
    public void onClick(View v) {

        activity.selectMenuTab(0);
    }
}
