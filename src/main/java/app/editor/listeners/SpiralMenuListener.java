/*
 * Keeps the editor screen it was built for and, on each click, passes the spiral tab choice to
 * that screen's selectMenuTab.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

public class SpiralMenuListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public SpiralMenuListener(PhotoEditActivity pa) {
        activity = pa;
    }

    /**
     * Switches the menu to tab 0, the spiral picker. No image state changes here.
     */
    public void onClick(View v) {

        activity.selectMenuTab(0);
    }
}
