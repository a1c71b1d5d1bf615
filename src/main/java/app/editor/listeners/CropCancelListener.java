package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;

/**
 * Click listener for the cancel crop button in PhotoCropViewActivity. Simply finishes the activity
 * on click.
 */
public class CropCancelListener implements View.OnClickListener {
    public final PhotoCropViewActivity activity;

    public CropCancelListener(PhotoCropViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes without setting a result, so the caller gets the default canceled result and
        // croppedBitmap is left unchanged.
        this.activity.finish();
    }
}
