/*
 * Writes the path and the resulting Uri of each finished scan to the log under the ExternalStorage
 * tag and does nothing else with them.
 */
package app.editor.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.pelvofen.neonphotoeditorpro.activityes.CreattionActivity;

/**
 * Logs the media scan that follows a delete in the album.
 */
public class DeletedImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CreattionActivity activity;

    public DeletedImageScanListener(CreattionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The Uri is null when the scan failed, so in that case the log line reads null.
        Log.i("ExternalStorage", "Scanned " + path + ": " + uri);
    }
}
