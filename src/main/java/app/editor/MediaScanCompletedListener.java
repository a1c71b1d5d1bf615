/*
 * Forwards each finished media scan to the ScanResultCallback and drops the path and Uri, so the
 * callback fires whether or not the scan succeeded.
 */
package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Hands the end of a media scan on to its ScanResultCallback.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ScanResultCallback callback;

    public MediaScanCompletedListener(ScanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        callback.onScanCompleted();
    }
}
