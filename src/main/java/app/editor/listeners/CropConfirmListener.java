/*
 * Confirms a crop. It hands the activity's croppedBitmap to MainAppActivity through a static
 * field, sets RESULT_OK and finishes the activity.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.MainAppActivity;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;

public class CropConfirmListener implements View.OnClickListener {
    public final PhotoCropViewActivity activity;

    public CropConfirmListener(PhotoCropViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value croppedBitmap holds at click time is what gets passed on; it is not waited for
        // or checked here.
        MainAppActivity.pendingBitmap = activity.croppedBitmap;
        activity.setResult(PhotoCropViewActivity.RESULT_OK);
        activity.finish();
    }
}
