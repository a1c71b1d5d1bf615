package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;

/**
 * Rotate button listener. Every click turns the crop view's image by 90 degrees.
 */
public class CropRotateListener implements View.OnClickListener {
    public final PhotoCropViewActivity activity;

    public CropRotateListener(PhotoCropViewActivity pa) {
        activity = pa;
    }

    @Override
    public void onClick(View v) {
        this.activity.cropImageView.rotateImage(90);
    }
}
