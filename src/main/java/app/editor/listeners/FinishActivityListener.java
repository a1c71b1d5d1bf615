/*
 * Closes the text editing screen on click by finishing it directly, without setting a result or
 * building the preview bitmap.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

public class FinishActivityListener implements View.OnClickListener {
    public final AddFontActivity activity;
    public FinishActivityListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
