/*
 * Handles the editor's next button: it takes the view being edited out of edit mode, then runs
 * SaveImageTask on a new background thread while the progress layout shows.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

public class NextClickListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public NextClickListener(PhotoEditActivity pa) {
        activity = pa;
    }

    public void onClick(View v) {
        // Any exception from leaving edit mode is swallowed, so saving still starts.
        try {
            // When no view is being edited, there is no edit mode to leave and the step is
            // skipped.
            if (activity.currentEditView != null) {
                activity.currentEditView.setInEdit(false);
            }
        } catch (Exception e) {
        }
        // The thread is stored on the activity and the progress layout is shown before start()
        // runs the save.
        activity.saveThread = new Thread(new SaveImageTask(activity));
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.saveThread.start();
    }
}
