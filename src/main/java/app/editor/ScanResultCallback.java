/*
 * The method takes no arguments, so an implementer learns only that the scan ended.
 */
package app.editor;

/**
 * Told when the media scan of a saved picture has finished.
 */
public interface ScanResultCallback {
    void onScanCompleted();
}
