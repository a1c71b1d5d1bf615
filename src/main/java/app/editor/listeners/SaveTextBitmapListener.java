/*
 * Renders the font screen's preview text into a bitmap and returns to the caller with RESULT_OK.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

public class SaveTextBitmapListener implements View.OnClickListener {
    public final AddFontActivity activity;

    public SaveTextBitmapListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty or whitespace-only text returns early, so no bitmap is made and the screen stays
        // open.
        if (activity.previewText.getText() == null || activity.previewText.getText().toString().trim().length() <= 0) {
            return;
        }
        // The bitmap takes the view's current size and is kept in a static field of
        // AddFontActivity, not in a result intent.
        AddFontActivity.previewBitmap = Bitmap.createBitmap(activity.previewText.getWidth(), activity.previewText.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(AddFontActivity.previewBitmap);
        activity.previewText.draw(canvas);
        activity.setResult(AddFontActivity.RESULT_OK);
        activity.finish();
    }
}
