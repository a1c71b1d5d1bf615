/*
 * Routes a click on its view to the crop screen's onBackPressed, so that button and the system
 * back key take the same path.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;

public class CropBackListener implements View.OnClickListener {
    public final PhotoCropViewActivity activity;
    public CropBackListener(PhotoCropViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
