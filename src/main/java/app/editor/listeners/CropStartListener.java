/*
 * Starts an asynchronous crop on the activity's cropImageView and shows the progress layout while
 * it runs.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;

public class CropStartListener implements View.OnClickListener {
    public final PhotoCropViewActivity activity;

    public CropStartListener(PhotoCropViewActivity pa) {
        activity = pa;
    }

    @Override
    public void onClick(View v) {
        // Show progress while cropping
        activity.progressLayout.setVisibility(View.VISIBLE);
        // getCroppedImageAsync returns nothing; the cropped image arrives later through the crop
        // view's own result path, so this listener does not set croppedBitmap or hide the progress
        // layout.
        activity.cropImageView.getCroppedImageAsync();

        // Ensure progress bar stays visible
        activity.progressLayout.setVisibility(View.VISIBLE);

        // Start cropping
        activity.cropImageView.getCroppedImageAsync();
    }
}
