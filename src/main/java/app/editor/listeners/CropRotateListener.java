package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;

/**
 * Rotate button listener. Every click passes the fixed value 90 to the crop view's e method.
 */
public class CropRotateListener implements View.OnClickListener {
    public final PhotoCropViewActivity activity;

    public CropRotateListener(PhotoCropViewActivity pa) {
        activity = pa;
    }

    @Override
    public void onClick(View v) {
        this.activity.cropImageView.e(90);
    }
}
