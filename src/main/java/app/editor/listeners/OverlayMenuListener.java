/*
 * Keeps the editor screen it was built for and, on each click, passes the overlay tab choice to
 * that screen's selectMenuTab.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

public class OverlayMenuListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public OverlayMenuListener(PhotoEditActivity pa) {
        activity = pa;
    }

    /**
     * Does nothing beyond switching the editor menu to tab 2, the overlay picker.
     */
    @Override
    public void onClick(View v) {
        activity.selectMenuTab(2);
    }
}
