package app.editor.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

import app.editor.MediaScanCompletedListener;
import app.editor.ScanResultCallback;

/**
 * Captures the image container as a bitmap and writes it as a PNG under Pictures/Neon Photo
 * Editor. It then media-scans the path and hands it to the share step.
 */
public class SaveImageTask implements Runnable {
    public final PhotoEditActivity activity;

    public SaveImageTask(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Called before the capture so the snapshot is taken after the sticker controls are
        // hidden.
        PhotoEditActivity.hideStickerControls(activity);
        final Context ctx = activity.context;
        View contentView = activity.imageContainer;

        Bitmap bitmap;
        try {
            contentView.setDrawingCacheEnabled(true);
            contentView.buildDrawingCache(true);
            // A copy is made because disabling the drawing cache on the next line releases the
            // cached bitmap.
            bitmap = Bitmap.createBitmap(contentView.getDrawingCache());
            contentView.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            // On a capture failure the bitmap stays null, so the save below fails and shows the
            // toast.
            bitmap = null;
        }

        String path = null;
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                    File.separator + "Neon Photo Editor");
            long currentTimeMillis = System.currentTimeMillis();
            // The file name uses the pattern dd_MM_yy_HH_mm_ss: day, month, two-digit year, hour,
            // minute and second, so each save of a day keeps its own file.
            String timestamp = new SimpleDateFormat("dd_MM_yy_HH_mm_ss").format(currentTimeMillis);
            File file = new File(dir, "/IMG_" + timestamp + ".png");

            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }

            path = file.getAbsolutePath();
        } catch (Exception e) {
            // A failed save shows the toast on the UI thread, drops the progress view and stops
            // here, so neither the scan nor the share step runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressLayout.setVisibility(View.GONE);
                    Toast.makeText(ctx, "Failed to Save", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        final String savedPath = path;
        ScanResultCallback callback = new SavedImageScanCallback(this, savedPath);

        // Start media scan
        MediaScannerConnection.scanFile(ctx, new String[]{path}, null,
                new MediaScanCompletedListener(callback));
    }

    /** Opens the share screen for the saved image once the media scan has finished. */
    public static class SavedImageScanCallback implements ScanResultCallback {
        public final SaveImageTask saveImageTask;
        public final String savedPath;

        public SavedImageScanCallback(SaveImageTask saveImageTask, String savedPath) {
            this.saveImageTask = saveImageTask;
            this.savedPath = savedPath;
        }

        @Override
        public void onScanCompleted() {
            // The share step touches views, so it is posted to the UI thread.
            saveImageTask.activity.runOnUiThread(new ShareLaunchTask(this));
        }
    }
}
