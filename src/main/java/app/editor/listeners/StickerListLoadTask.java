/*
 * Refills the photo edit screen's sticker name list with the file names in the sticker asset
 * folder and refreshes the sticker adapter.
 */
package app.editor.listeners;

import android.content.res.AssetManager;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerListLoadTask implements Runnable {
    public final PhotoEditActivity activity;
    public StickerListLoadTask(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clear old sticker list
        activity.stickerNames.clear();
        try {
            // Load sticker files from app assets
            AssetManager assetManager = activity.getAssets();
            String[] stickerAssets = assetManager.list("sticker");
            // Unlike the overlay list, there is no leading entry, so the list holds only the names
            // that list returns.
            activity.stickerNames.addAll(new ArrayList<>(Arrays.asList(stickerAssets)));

            // On an IOException the list stays empty after the clear, and the adapter is not
            // notified.
            activity.stickerAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
