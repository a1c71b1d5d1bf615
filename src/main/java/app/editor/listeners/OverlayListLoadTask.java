/*
 * Rebuilds the photo edit screen's overlay name list from the overlay asset folder and tells the
 * overlay adapter to redraw.
 */
package app.editor.listeners;

import android.content.res.AssetManager;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class OverlayListLoadTask implements Runnable {
    public final PhotoEditActivity activity;
    public OverlayListLoadTask(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clear overlay list
        activity.overlayNames.clear();
        // none.png goes in first, right after the clear, so the list keeps a no-overlay entry even
        // if reading the assets fails.
        activity.overlayNames.add("none.png");

        try {
            // Load overlay files from app assets
            AssetManager assetManager = activity.getAssets();
            String[] overlayAssets = assetManager.list("overlay");
            activity.overlayNames.addAll(new ArrayList<>(Arrays.asList(overlayAssets)));

            // An IOException skips this refresh, so the list then holds only none.png and the
            // adapter is not notified.
            activity.overlayAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
