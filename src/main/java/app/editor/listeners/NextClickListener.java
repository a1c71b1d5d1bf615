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
            if (activity.currentEditView != null) {
                activity.currentEditView.setInEdit(false);
            }
        } catch (Exception e) {
        }
        PhotoEditActivity photoEditActivity = activity;
        Thread thread = new Thread(new SaveImageTask(photoEditActivity));
        photoEditActivity = activity;
        // The thread is stored on the activity and the progress layout is shown before start()
        // runs the save.
        photoEditActivity.workerThread = thread;
        photoEditActivity.progressLayout.setVisibility(View.VISIBLE);
        activity.workerThread.start();
    }
}
