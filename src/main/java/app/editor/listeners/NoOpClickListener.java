/*
 * Consumes clicks and does nothing with them; the activity passed to the constructor is not kept.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(PhotoEditActivity context) {
    }

    @Override
    public void onClick(View v) {
        // No operation here
    }
}
